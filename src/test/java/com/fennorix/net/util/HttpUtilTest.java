/*
 * Runs HttpUtil against two loopback servers. One is a LocalServer over a temporary folder of
 * fixtures, served under /ads beside its /time and /list endpoints. The other is a JDK HttpServer
 * with a chunked download and a POST that inflates and echoes its body. setUp writes the fixtures
 * and starts both servers; tearDown stops them and clears serverTimeUrl, which fetchServerTime
 * reads.
 */
package com.fennorix.net.util;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import local.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HttpUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File dir;
	private LocalServer local;
	private HttpServer own;
	private String url, ownUrl;
	/**
	 * Port 1 on loopback is expected to refuse connections; postForm reports a ConnectException
	 * for it.
	 */
	private static final String NONE = "http://127.0.0.1:1/";
	private final byte[] big = new byte[3000];

	@Before
	public void setUp() throws Exception {
		dir = tmp.newFolder();
		write("p.json", "{\"Array\":[1,2]}".getBytes());
		// The newline inside lets postForText show that lines are joined without a separator.
		write("o.json", "{\"a\":\n1}".getBytes());
		write("z.bin", zip("{\"Array\":[\"z\"]}".getBytes()));
		// A nonzero last byte makes a truncated or zero-filled copy fail the comparison.
		big[2999] = 7;
		write("big", big);
		local = new LocalServer(dir, 0);
		url = local.url();
		own = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		own.createContext("/chunked", e -> {
			// Length 0 makes the JDK server send the body chunked with no Content-Length, so the
			// client sees a total of -1.
			e.sendResponseHeaders(200, 0);
			try (OutputStream o = e.getResponseBody()) { o.write(big); }
		});
		own.createContext("/inflate", e -> {
			// Echoes the inflated request body, so a zipped form is checked by its plain text.
			byte[] b = new InflaterInputStream(e.getRequestBody()).readAllBytes();
			e.sendResponseHeaders(200, b.length);
			try (OutputStream o = e.getResponseBody()) { o.write(b); }
		});
		own.start();
		// The real port is read back because port 0 asked for any free port.
		ownUrl = "http://127.0.0.1:" + own.getAddress().getPort();
	}

	@After
	public void tearDown() {
		local.stop();
		own.stop(0);
		System.clearProperty("serverTimeUrl");
	}

	private void write(String name, byte[] b) throws Exception {
		Files.write(new File(dir, name).toPath(), b);
	}

	private static byte[] zip(byte[] b) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(out)) { z.write(b); }
		return out.toByteArray();
	}

	private static long time(String u) {
		System.setProperty("serverTimeUrl", u);
		return HttpUtil.fetchServerTime();
	}

	@Test
	public void fetchServerTimeGivesServerNumberElseZero() {
		long before = System.currentTimeMillis();
		long t = time(url + "/time");
		// /time answers with the server's current milliseconds, so the value falls between the two
		// clock reads.
		assertTrue(t >= before && t <= System.currentTimeMillis());
		assertEquals(0, time(url + "/list"));
		assertEquals(0, time(url + "/ads/o.json"));
		// Bodies that are not a number, and a failed connection, all give 0.
		assertEquals(0, time(NONE));
	}

	@Test
	public void fetchJsonGivesArrayElseWholeObject() throws Exception {
		assertEquals("[1,2]", ((JSONArray) HttpUtil.fetchJson(url + "/ads/p.json", false)).toString());
		// A top-level "Array" is unwrapped; an object without it is returned whole.
		assertEquals(1, ((JSONObject) HttpUtil.fetchJson(url + "/ads/o.json", false)).getInt("a"));
		assertEquals("[\"z\"]", HttpUtil.fetchJson(url + "/ads/z.bin", true).toString());
		assertNull(HttpUtil.fetchJson(url + "/ads/none", false));
	}

	@Test
	public void postForTextGivesBodyOrNull() {
		assertEquals("{\"a\":1}", HttpUtil.postForText(url + "/ads/o.json").toString());
		// /list rejects a POST without a packageName field (400 in the postForm test), so
		// postForText gives null.
		assertNull(HttpUtil.postForText(url + "/list"));
	}

	@Test
	public void downloadFileMakesFolders() throws Exception {
		File f = new File(tmp.getRoot(), "a/b/big");
		// The a/b folders do not exist yet; downloadFile creates them.
		HttpUtil.downloadFile(f, url + "/ads/big");
		assertArrayEquals(big, Files.readAllBytes(f.toPath()));
	}

	@Test
	public void postFormSendsFormPlainOrZipped() {
		List<String> got = new ArrayList<>();
		// The first callback argument prints as 1 on success and 0 on failure. Results are read
		// right after the calls, so the callback has already run when postForm returns.
		ResponseCallback cb = (s, r) -> got.add(s + r);
		HashMap<String, String> form = new HashMap<>();
		form.put("packageName", "p");
		HttpUtil.postForm(url + "/list", form, cb, false);
		HttpUtil.postForm(ownUrl + "/inflate", form, cb, true);
		HttpUtil.postForm(url + "/list", new HashMap<>(), cb, false);
		HttpUtil.postForm(NONE, form, cb, false);
		// /list with packageName=p answers with the contents of p.json.
		assertEquals("1{\"Array\":[1,2]}", got.get(0));
		assertEquals("1packageName=p", got.get(1));
		assertEquals("0post failed, httpStatusCode=400", got.get(2));
		assertTrue(got.get(3).matches("0.*ConnectException.*"));
	}

	private String download(String u, File f) {
		StringBuilder sb = new StringBuilder();
		// Logs each callback in order, then appends the returned flag.
		boolean ok = HttpUtil.downloadWithProgress(u, f, new DownloadListener() {
			public void onError(String m) { sb.append("error "); }
			public void onProgress(int c, int t) { sb.append(c + "/" + t + " "); }
			public void onComplete() { sb.append("done "); }
		});
		return sb.append(ok).toString();
	}

	/** Counts this process's open file handles on f. */
	private static long handles(File f) throws Exception {
		Path p = f.getCanonicalFile().toPath();
		// Lists /proc/self/fd, so this works only where /proc is present.
		try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
			return fds.filter(fd -> {
				try { return Files.readSymbolicLink(fd).equals(p); } catch (IOException e) { return false; }
			}).count();
		}
	}

	@Test
	public void downloadWithProgressReportsProgressAndErrors() throws Exception {
		File f = new File(tmp.getRoot(), "c/big");
		assertTrue(download(url + "/ads/big", f).matches("(\\d+/3000 )+3000/3000 done true"));
		assertArrayEquals(big, Files.readAllBytes(f.toPath()));
		// No handle on the file stays open after the download.
		assertEquals(0, handles(f));
		// Without a length, the total is -1 throughout.
		assertTrue(download(ownUrl + "/chunked", f).matches("(\\d+/-1 )+3000/-1 done true"));
		assertEquals("error false", download(url + "/ads/none", f));
		// A missing file or an unparseable URL reports one error and no progress.
		assertEquals("error false", download("bad url", f));
	}

	@Test
	public void getFileNameFromUrlTakesLastPathPart() {
		assertEquals("c.png", HttpUtil.getFileNameFromUrl("http://h/a/b/c.png?x=1"));
		assertNull(HttpUtil.getFileNameFromUrl("bad url"));
	}
}
