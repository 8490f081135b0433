package events.momento.usd.ui.views.writeinterceptingwebview;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

class Utils {

	/**
	 * This reads to end of stream and returns all bytes in memory, and it leaves the stream open.
	 */
	static byte[] consumeInputStream(InputStream is) throws IOException {
		// TODO: size of InputStream may exceed max array size, handle!
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int read;
		while ((read = is.read(buffer)) != -1) {
			baos.write(buffer, 0, read);
		}
		return baos.toByteArray();
	}
}
