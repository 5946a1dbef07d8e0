/*
 * Stand-in for the two weather services the app asks for current conditions (neither can be
 * reached here): the JSON current-weather service (OpenWeatherMap's format, imperial units) and
 * the NOAA XML service. It serves both on a loopback port and answers each request from the
 * observation nearest the requested lat/lon, read from observations.csv beside this file. A
 * missing or bad lat/lon gets an error answer (HTTP 400).
 *
 * Run alone: java stubs/weather/WeatherServer.java [port] [observations file]
 * The app reaches it through its WeatherUrl and NOAAUrl settings:
 *   http://127.0.0.1:PORT/data/2.5/weather?units=imperial&   and
 *   http://127.0.0.1:PORT/xml/ndfdXMLclient.php
 */
package weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class WeatherServer {

	public static final String JSON_PATH = "/data/2.5/weather";
	public static final String XML_PATH = "/xml/ndfdXMLclient.php";

	/** latitude, longitude, temperature, wind direction, wind speed, cloud cover, pressure */
	private final List<double[]> observations = new ArrayList<>();
	private final HttpServer server;
	/** The requests answered in the NOAA format, for the tests. */
	public final AtomicInteger xmlRequests = new AtomicInteger();

	public WeatherServer(int port, Path observationsFile) throws IOException {
		for (String line : Files.readAllLines(observationsFile)) {
			if (!line.isBlank() && !line.startsWith("#")) {
				String[] fields = line.split(",");
				double[] observation = new double[fields.length];
				for (int i = 0; i < fields.length; i++) {
					observation[i] = Double.parseDouble(fields[i].trim());
				}
				observations.add(observation);
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(JSON_PATH, exchange -> answer(exchange, false));
		server.createContext(XML_PATH, exchange -> answer(exchange, true));
		server.start();
	}

	/** The address the app's settings take, up to the path. */
	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange, boolean xml) throws IOException {
		if (xml) {
			xmlRequests.incrementAndGet();
		}
		String body;
		int status = 200;
		try {
			String query = exchange.getRequestURI().getRawQuery();
			double lat = Double.parseDouble(parameter(query, "lat"));
			double lon = Double.parseDouble(parameter(query, "lon"));
			if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
				throw new NumberFormatException("out of range");
			}
			double[] o = nearest(lat, lon);
			body = xml ? dwml(lat, lon, o) : json(lat, lon, o);
		} catch (RuntimeException e) {
			status = 400;
			body = xml ? "<error><h2>ERROR</h2><pre>Point with latitude and longitude required</pre></error>"
					: "{\"cod\":\"400\",\"message\":\"wrong latitude or longitude\"}";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", xml ? "text/xml" : "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String parameter(String query, String name) {
		for (String pair : query.split("&")) {
			if (pair.startsWith(name + "=")) {
				return pair.substring(name.length() + 1);
			}
		}
		throw new IllegalArgumentException("no " + name);
	}

	private double[] nearest(double lat, double lon) {
		double[] best = null;
		double bestDistance = Double.MAX_VALUE;
		for (double[] o : observations) {
			double distance = Math.hypot(o[0] - lat, (o[1] - lon) * Math.cos(Math.toRadians(lat)));
			if (distance < bestDistance) {
				best = o;
				bestDistance = distance;
			}
		}
		return best;
	}

	private static String json(double lat, double lon, double[] o) {
		return String.format(Locale.US, "{\"coord\":{\"lon\":%s,\"lat\":%s},\"main\":{\"temp\":%s,\"pressure\":%s},"
				+ "\"wind\":{\"speed\":%s,\"deg\":%s},\"clouds\":{\"all\":%s},\"cod\":200}",
				lon, lat, o[2], o[6], o[4], o[3], (int) o[5]);
	}

	private static String dwml(double lat, double lon, double[] o) {
		return String.format(Locale.US, "<?xml version=\"1.0\"?>\n<dwml version=\"1.0\">\n<data>\n"
				+ "<location><location-key>point1</location-key><point latitude=\"%.2f\" longitude=\"%.2f\"/></location>\n"
				+ "<parameters applicable-location=\"point1\">\n"
				+ "<temperature type=\"hourly\" units=\"Fahrenheit\">\n<name>Temperature</name>\n<value>%d</value>\n</temperature>\n"
				+ "<wind-speed type=\"sustained\" units=\"mph\">\n<name>Wind Speed</name>\n<value>%d</value>\n</wind-speed>\n"
				+ "<direction type=\"wind\" units=\"degrees true\">\n<name>Wind Direction</name>\n<value>%d</value>\n</direction>\n"
				+ "<cloud-amount type=\"total\" units=\"percent\">\n<name>Cloud Cover Amount</name>\n<value>%d</value>\n</cloud-amount>\n"
				+ "</parameters>\n</data>\n</dwml>\n",
				lat, lon, Math.round(o[2]), Math.round(o[4]), Math.round(o[3]), Math.round(o[5]));
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		Path file = Paths.get(args.length > 1 ? args[1] : "stubs/weather/observations.csv");
		WeatherServer server = new WeatherServer(port, file);
		System.out.println("Weather stand-in serving " + server.address() + JSON_PATH + " and " + XML_PATH);
	}
}
