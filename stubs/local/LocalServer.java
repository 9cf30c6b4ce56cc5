// Stand-in for the app's ad server and time server: a small HTTP server on 127.0.0.1.
// POST /list answers the form's packageName with <dir>/<packageName>.json, GET /ads/<name> serves
// <dir>/<name>, and /time answers the current time in milliseconds.
package local;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class LocalServer{
	
	private final HttpServer server;
	private final File dir;
	
	/**
	 * Port 0 takes a free port.
	 */
	public LocalServer(File dir, int port) throws IOException{
		this.dir = dir;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/list", this::list);
		server.createContext("/ads/", e -> answerFile(e, e.getRequestURI().getPath().substring(5)));
		server.createContext("/time", e -> answer(e, 200, String.valueOf(System.currentTimeMillis()).getBytes()));
		server.start();
	}
	
	public String url(){
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}
	
	public void stop(){
		server.stop(0);
	}
	
	private void list(HttpExchange e) throws IOException{
		String form = new String(e.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String packageName = null;
		for (String pair : form.split("&"))
			if (pair.startsWith("packageName="))
				packageName = URLDecoder.decode(pair.substring(12), StandardCharsets.UTF_8);
		if (packageName == null)
			answer(e, 400, "no packageName".getBytes());
		else
			answerFile(e, packageName + ".json");
	}
	
	private void answerFile(HttpExchange e, String name) throws IOException{
		File file = new File(dir, name);
		if (file.isFile())
			answer(e, 200, Files.readAllBytes(file.toPath()));
		else
			answer(e, 404, "not found".getBytes());
	}
	
	private static void answer(HttpExchange e, int status, byte[] body) throws IOException{
		e.sendResponseHeaders(status, body.length);
		try (OutputStream out = e.getResponseBody()){
			out.write(body);
		}
	}
}
