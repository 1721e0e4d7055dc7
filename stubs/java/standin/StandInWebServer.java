// Stand-in for the vendor's web servers (services.example, www.appvendor.example and
// media.example, which stubs/hosts points at 127.0.0.1). It serves the files under a folder
// (stubs/www) by their path, whatever the host; answers HEAD with the file's Last-Modified; and
// records every request it is sent, the ad display and click updates among them. One request per
// connection, HTTP/1.1 with "Connection: close".
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class StandInWebServer implements Runnable {

	private static StandInWebServer running;

	private final File root;
	private final ServerSocket socket;
	private final List<String> requests = new ArrayList<String>();

	private StandInWebServer(File root, ServerSocket socket) {
		this.root = root;
		this.socket = socket;
	}

	/**
	 * Starts the server on 127.0.0.1:port for the folder root, once; later calls return the
	 * running one.
	 */
	public static synchronized StandInWebServer start(File root, int port) throws IOException {
		if (running == null) {
			running = new StandInWebServer(root, new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")));
			Thread thread = new Thread(running, "stand-in web server");
			thread.setDaemon(true);
			thread.start();
		}
		return running;
	}

	/** The requests received so far, oldest first, each as "METHOD host path?query". */
	public synchronized List<String> requests() {
		return new ArrayList<String>(requests);
	}

	@Override
	public void run() {
		while (true) {
			try {
				final Socket client = socket.accept();
				new Thread(new Runnable() {
					public void run() {
						answer(client);
					}
				}).start();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void answer(Socket client) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
			String[] requestLine = in.readLine().split(" ");
			String host = "";
			for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
				if (line.toLowerCase(Locale.US).startsWith("host:")) {
					host = line.substring(5).trim();
				}
			}
			String method = requestLine[0];
			String target = requestLine[1];
			synchronized (this) {
				requests.add(method + " " + host + " " + target);
			}
			int query = target.indexOf('?');
			File file = new File(root, query < 0 ? target : target.substring(0, query));
			OutputStream out = client.getOutputStream();
			if (!file.isFile()) {
				out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			} else {
				SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
				http.setTimeZone(TimeZone.getTimeZone("GMT"));
				byte[] body = Files.readAllBytes(file.toPath());
				String head = "HTTP/1.1 200 OK\r\nLast-Modified: " + http.format(new Date(file.lastModified()))
						+ "\r\nContent-Type: " + contentType(file.getName()) + "\r\nContent-Length: " + body.length
						+ "\r\nConnection: close\r\n\r\n";
				out.write(head.getBytes(StandardCharsets.US_ASCII));
				if (!"HEAD".equals(method)) {
					out.write(body);
				}
			}
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				client.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static String contentType(String name) {
		if (name.endsWith(".png")) {
			return "image/png";
		} else if (name.endsWith(".jpg")) {
			return "image/jpeg";
		} else if (name.endsWith(".db")) {
			return "application/octet-stream";
		}
		return "text/plain; charset=utf-8";
	}
}
