/*
 * Static HTTP helpers built on HttpURLConnection and Apache HttpClient: they fetch a server
 * timestamp, read JSON, post URL-encoded forms (optionally deflated) and save remote files to
 * disk. Each method opens and shuts down its own connection or client. The only shared state is
 * the cached endpoint string that fetchServerTime fills once and then posts to through
 * postForText. Most failures end in a printed stack trace, a null, 0 or false result, or a
 * callback or listener call; downloadFile instead rethrows request and read errors unchecked.
 */
package com.fennorix.net.util;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import com.fennorix.codec.DataCodec;

public final class HttpUtil
{
	/**
	 * Null until fetchServerTime decodes it, then reused by every later call.
	 */
	private static String cachedEndpoint;
	
	/**
	 * Returns the response body of the endpoint parsed as a long, with line breaks dropped, so a
	 * body "12345\n" gives 12345; a non-200 status, a non-numeric body or any exception yields 0.
	 */
	public static long fetchServerTime()
	{	
        try
        {
        	if (cachedEndpoint == null)
        	{
        		// The codec instance is obtained before decode is called, and the returned
        		// instance is not kept.
        		DataCodec.getInstance();
        		// The decoded endpoint is cached, so this runs once per process unless it throws
        		// first.
        		cachedEndpoint = new String(DataCodec.decode(new byte[]{-83,103,-22,47,59,-26,-27,-83,-59,19,-98,95,1,-55,-54,-38,-38,16,-60,71,72,-127,-124,-64,-56,73,-119,64,86,-56,-122,-61,-126,8,-116,73,87,-113,-117,-56,-54,6,-121,74,100,-111,-128,-49,-126,19,-125,66,94,-55,-111,-60,-64,2,-75,78,75,-113,-53,-35,-59,23}),"utf-8");
        	}
        	
        	// The serverTimeUrl setting, when set, stands in for the decoded endpoint.
        	StringBuilder sb = postForText(System.getProperty("serverTimeUrl", cachedEndpoint));
        	
        	// Null means postForText saw a non-200 status or an exception; a 200 body that is not
        	// an integer throws NumberFormatException, which is caught below, so both cases return
        	// 0.
        	if (sb != null)
        	{
        		
        		return Long.parseLong(sb.toString());
        	}
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
        return 0;
	}
	
	/**
	 * Reads the whole body from jsonUrl, inflating zlib data first when decompress is set, and
	 * parses it as one JSON object; returns the "Array" value if present and non-null, else the
	 * object itself, or null on any error.
	 */
	public static Object fetchJson(String jsonUrl,boolean decompress)
	{
		Object root = null;
		HttpURLConnection httpConnection = null;
		
		try
		{
			URL url = new URL(jsonUrl);
			httpConnection = (HttpURLConnection) url.openConnection();
			InputStream is ;
			if (decompress)
			{
				is = new InflaterInputStream(httpConnection .getInputStream());
			}
			else
			{
				is = httpConnection.getInputStream();
			}
			// Lines are appended with no separator, so line breaks vanish, which JSON does not
			// need between tokens; bytes are decoded with the platform default charset.
			BufferedReader br = new BufferedReader(new InputStreamReader(is), 10 * 1024);
			StringBuilder sb = new StringBuilder();
			String line = null;
			
			while( (line = br.readLine()) != null)
			{
				sb.append(line);
			}
			
			is.close();
			br.close();
			
			JSONObject jObj = new JSONObject(sb.toString());		
			sb.delete(0, sb.length());
			httpConnection.disconnect();
			
			// isNull is true both for a missing key and for JSON null, so {"a":1} returns the
			// JSONObject while {"Array":[1,2]} returns the JSONArray [1,2].
			if (jObj.isNull("Array"))
			{
				root = jObj;
			}
			else
			{
				root = jObj.get("Array");
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// A failed read or parse releases the connection and its stream too.
			if (httpConnection != null)
			{
				httpConnection.disconnect();
			}
		}
		
		return root;
	}

	/**
	 * Sends a POST with no body and returns the response text with line breaks removed, or null on
	 * a non-200 status or any exception.
	 */
	public static StringBuilder postForText(String url)
	{
		StringBuilder sb = null;
		HttpClient hc = null;
		try
		{
			hc = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);
			// Only the connect timeout is set here, at 20 * 1000 ms = 20 seconds.
			HttpConnectionParams.setConnectionTimeout(hc.getParams(), 20 * 1000);
			
			HttpResponse response = hc.execute(httpPost);
			
			//must judge the status of the response
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			{
				InputStream is = response.getEntity().getContent();
				BufferedReader br = new BufferedReader(new InputStreamReader(is), 10 * 1024);
				sb = new StringBuilder();
				String line = null;
				
				while( (line = br.readLine()) != null)
				{
					sb.append(line);
				}
				
				is.close();
				br.close();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Closes the client's connections, and with them the stream if reading failed.
			if (hc != null)
			{
				hc.getConnectionManager().shutdown();
			}
		}
		
		return sb;
	}
	
	
	
	/**
	 * Buffers the whole GET response in memory, then writes it to file, creating missing parent
	 * directories. Write errors are only printed. Request and read errors are printed and rethrown
	 * unchecked. A non-200 status prints the status and headers and leaves the file alone.
	 */
	public static void downloadFile(File file,String url) {
	     //if filePath or url =null  error
		 String path = file.getAbsolutePath();
         HttpClient client = null;         
         try{
        	 client = new DefaultHttpClient();
        	 HttpGet get = new HttpGet(url);
        	 
        	 HttpResponse response = client.execute(get);        	 
        	 if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
        		
        		 byte[] data = EntityUtils.toByteArray(response.getEntity());
        		 
        		 BufferedOutputStream bos = null;
        		 try {
        			 // For a bare name such as "a.txt", getParentFile is null, and the resulting
        			 // exception is caught and printed by the catch below.
        			 if (!file.getParentFile().exists()) {
        				 file.getParentFile().mkdirs();
                     }
        			 
        			 // FileOutputStream replaces any existing content of the file.
        			 bos = new BufferedOutputStream(new FileOutputStream(path));
        			 bos.write(data);
        			 
				} catch (Exception e) {
					 System.out.println("\u4fdd\u5b58\u6587\u4ef6\u9519\u8bef,path="+path+",url="+url+e);
				}  finally {
    	            if (bos != null) {
    	            	  try{
    	            	     bos.close();
    	                  }catch(Exception e){
    	                	     System.out.println("finally BufferedOutputStream shutdown close"+e);
    	                  }
    	            }
    	     }
        	
        	 } else {
        		 StringBuffer errorMessage = new StringBuffer();
        		 errorMessage.append("httpStatus:");
    			 errorMessage.append(response.getStatusLine().getStatusCode());
    			 errorMessage.append(response.getStatusLine().getReasonPhrase());
    			 errorMessage.append(", Header: ");
    			 // Header pairs are appended back to back with no separator between them.
    			 for(Header one:response.getAllHeaders()){
    				 errorMessage.append(one.getName());
    				 errorMessage.append(":");
    				 errorMessage.append(one.getValue());
    			 }
    			 System.out.println("HttpResonse Error:"+errorMessage);
        	 }   	
        	
         } catch (ClientProtocolException e) {
        	 System.out.println("\u4e0b\u8f7d\u6587\u4ef6\u4fdd\u5b58\u5230\u672c\u5730,http\u8fde\u63a5\u5f02\u5e38,path="+path+",url="+url+e);
        	 // sneakyThrow throws internally, so this throw only satisfies the compiler, and the
        	 // checked exception leaves a method that declares none.
        	 throw sneakyThrow(e);
	     } catch (IOException e) {
	    	 //io stream
	    	 System.out.println("\u4e0b\u8f7d\u6587\u4ef6\u4fdd\u5b58\u5230\u672c\u5730,\u6587\u4ef6\u64cd\u4f5c\u5f02\u5e38,path="+path+",url="+url+e);
	    	 throw sneakyThrow(e);
	     } finally {
	    	 try{
	    		 // If creating the client failed, client is null here, and the resulting exception
	    		 // is caught and printed like any shutdown error.
	    		 client.getConnectionManager().shutdown();
	    	 }catch(Exception e){
	    		 System.out.println("finally HttpClient shutdown error"+e);
	    	 }
	     }	
    }
	/**
	 * Posts the map as a UTF-8 URL-encoded form, deflated when compress is set, and reports to
	 * callback: code 1 with the body on status 200, code 0 with a message on any other status or
	 * exception. callback may be null.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void postForm(String url, HashMap map, ResponseCallback callback,boolean compress) {
		
		InputStream compressedIn = null;
		DefaultHttpClient httpClient = null;
		
		List<NameValuePair> params = new ArrayList<NameValuePair>(map.size());
		Iterator<Entry<String, String>> iter = map.entrySet().iterator();

		try {
			HttpEntityEnclosingRequestBase http = new HttpPost(url);
			while (iter.hasNext()) {
				Entry<String, String> entry = iter.next();
				// The raw map is read as String entries, so a non-String key or value raises
				// ClassCastException here, which is reported as code 0.
				params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}

			UrlEncodedFormEntity data = new UrlEncodedFormEntity(params, "UTF-8");
			
			HttpEntity entity = data;
			if (compress)
			{
				
				InputStream in = data.getContent();
				// The encoded form is copied into an array sized by available() in a single read
				// before being deflated.
				byte[] form = new byte[in.available()];
				in.read(form);
				
				byte[] compressed = deflate(form);
				
				compressedIn = new ByteArrayInputStream(compressed);
				// The compressed length is passed along, so the entity has a known length; no
				// content type or content encoding is set on it.
				entity = new InputStreamEntity(compressedIn, compressed.length);
			}

			http.setEntity(entity);

			httpClient = new DefaultHttpClient();
			HttpResponse res = httpClient.execute(http);
			
			int httpStatusCode = res.getStatusLine().getStatusCode();
			if (httpStatusCode == HttpStatus.SC_OK) {
				String body = EntityUtils.toString(res.getEntity(), "utf-8");
				if (callback != null) {
					callback.onResponse(1, body);
				}
			} else {
				if (callback != null) {
					callback.onResponse(0, "post failed, httpStatusCode="+ httpStatusCode);
				}
			}
		} catch (Exception ex) {
			if (callback != null) {
				callback.onResponse(0, ex.toString());
			}
		}
		
		// Cleanup runs after the try/catch on every path, because every exception is caught above.
		if (httpClient != null)
		{
			httpClient.getConnectionManager().shutdown();
		}
		
		if (compressedIn != null)
		{
			try {
				compressedIn.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		params.clear();
	}
	
	/**
	 * Streams the URL into file and calls onProgress with the cumulative byte count after each
	 * read, before that chunk is written, then calls onComplete; returns true only on that path.
	 * total is -1 when the length is unknown, so a 3000-byte body might report 1204, 2408, 3000
	 * against -1.
	 */
	public static boolean downloadWithProgress(String url, File file, DownloadListener listener) {
		URL u = null;
		try {
			u = new URL(url);
		} catch (MalformedURLException e) {
			if (listener != null) {
				listener.onError(e.toString());
			}
			return false;
		}

		InputStream istream = null;
		FileOutputStream ostream = null;
		try {

			URLConnection conn = u.openConnection();
			int total = conn.getContentLength();

			istream = conn.getInputStream();

			File dir = file.getParentFile();
			// A file with no parent path gives a null dir here; that exception is not among those
			// caught, so it propagates after finally closes the input stream.
			if (dir.exists() == false) {
				dir.mkdirs();
			}

			ostream = new FileOutputStream(file);

			// Each read fills at most 1204 bytes, which sets how often progress is reported.
			byte[] buf = new byte[1204];
			int count = 0;
			int bufLength = 0;

			while ((bufLength = istream.read(buf)) != -1) {
				count += bufLength;
				if (listener != null) {
					listener.onProgress(count, total);
				}

				ostream.write(buf, 0, bufLength);
			}

			if (listener != null) {
				listener.onComplete();
			}
			return true;
		} catch (FileNotFoundException e) {
			if (listener != null) {
				listener.onError(e.toString());
			}
			return false;
		} catch (IOException e) {
			if (listener != null) {
				listener.onError(e.toString());
			}
			return false;
		} finally {
			// Both streams are closed whether the download ends or fails.
			try {
				if (ostream != null) {
					ostream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (istream != null) {
					istream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Compresses data into the zlib format that DeflaterOutputStream produces by default; after an
	 * error it prints the trace and returns whatever output was written.
	 */
	private static byte[] deflate(byte[] data) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		DeflaterOutputStream outStream = null;
		try {
			outStream = new DeflaterOutputStream(outputStream);
			outStream.write(data);
			outStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	
		// The array is read only after close, since close finishes the deflate stream and writes
		// the trailer, which flush alone does not do.
		return outputStream.toByteArray();
	}
	
	
	public static String getFileNameFromUrl(String url) {
		try {
			URL trueURL = new URL(url);
			String path = trueURL.getPath();
			return path.substring(path.lastIndexOf("/") + 1);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// At the call sites T is inferred as RuntimeException, so the cast is unchecked and the
		// original exception is thrown unchanged.
		throw (T) thrown;
	}
}
