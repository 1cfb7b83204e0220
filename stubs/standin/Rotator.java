/*
 * Stand-in for the cross-promotion banner rotator, whose fixed address no run here may call. For a
 * game id it knows it answers three lines (image address, header, link) and serves the image they
 * name, a plain coloured rectangle.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class Rotator extends LocalServer {
	private final Map<String, String[]> banners = new ConcurrentHashMap<String, String[]>();

	public Rotator() throws IOException {
		server.createContext("/rotator.php", this::Banner);
		server.createContext("/image.png", this::Image);
		server.start();
	}

	/** The address the app's rotator setting takes. */
	@Override
	public String Address() {
		return super.Address() + "/rotator.php";
	}

	public void Add(String gameId, String header, String link) {
		banners.put(gameId, new String[] {header, link});
	}

	private void Banner(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getQuery();
		String[] banner = query != null && query.startsWith("id=") ? banners.get(query.substring(3)) : null;
		if (banner == null) {
			Answer(exchange, 404, new byte[0]);
			return;
		}
		String image = super.Address() + "/image.png";
		Answer(exchange, 200, (image + "\n" + banner[0] + "\n" + banner[1] + "\n").getBytes("UTF-8"));
	}

	private void Image(HttpExchange exchange) throws IOException {
		BufferedImage image = new BufferedImage(240, 80, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = image.getGraphics();
		g.setColor(new Color(60, 140, 230));
		g.fillRect(0, 0, 240, 80);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		Answer(exchange, 200, png.toByteArray());
	}

}
