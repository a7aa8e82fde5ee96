package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.common.Constants;
import ru.telrotor.screentwoauto.App;

/**
 * This class manages the image cache in a storage.
 */
public final class ImageCacheLoader {

	/**
	 * Method that enables the loading and storing of an Image Bitmap from a url.
	 *
	 * @param strURL    URL of the image to load.
	 * @param cacheName Name of the cache where the Image Bitmap is stored.
	 */
	public static void downloadAndSave(String strURL, String cacheName) {
		// A bad URL, an I/O error, content that is no image or running out of memory is swallowed;
		// in that case nothing is cached and the caller is not told.
		HttpURLConnection connection = null;
		BufferedInputStream buf_inp_strm = null;
		Bitmap myBitmap;
		try {
			int debug = Constants.DEBUG;
			URL url = new URL(strURL);
			connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.connect();

			buf_inp_strm = new BufferedInputStream(connection
					.getInputStream(), 8192);

			myBitmap = BitmapFactory.decodeStream(buf_inp_strm);
			buf_inp_strm.close();
			connection.disconnect();
			// The file name is the MD5 of the URL, so the same URL always maps to the same cache
			// file.
			if (myBitmap != null) saveBitmap(myBitmap, md5Hex(strURL), cacheName);
			return;
		} catch (MalformedURLException mue) {
			int debug = Constants.DEBUG;
		} catch (java.io.IOException ioe) {
			int debug = Constants.DEBUG;
		} catch (OutOfMemoryError oe) {
			int debug = Constants.DEBUG;
		} finally {
			// Closes again on every exit path, including the catch blocks, so the stream and
			// connection are always released.
			try {
				if (buf_inp_strm != null) buf_inp_strm.close();
			} catch (IOException ignored) {
				// ignored
			}
			if (connection != null) connection.disconnect();
		}
	}

	/**
	 * Computes the MD5 hash of a string as lowercase hex, used as a cache file name.
	 *
	 * @param input String to hash.
	 * @return The hex MD5 of the input, or an empty string if MD5 is unavailable.
	 */
	public static String md5Hex(String input) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII URLs hash according to that
			// charset.
			md5.update(input.getBytes());
			byte[] digest = md5.digest();
			StringBuilder hexString = new StringBuilder();

			for (byte aDigest : digest) {
				// Masking with 0xFF maps a negative byte to 0..255, so byte -1 gives "ff" and not
				// "ffffffff".
				String h = Integer.toHexString(0xFF & aDigest);
				// Pads single digits, so 0x0a gives "a", which becomes "0a"; the 16 digest bytes
				// always give 32 characters.
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Method that retrieves a cached file from a storage.
	 *
	 * @param input     String that has to contain the name of the cached file.
	 * @param cacheName Cache name in which the file has been stored.
	 * @return The last matching cache file, or null if none matches.
	 */
	public static File findCachedFile(String input, String cacheName) {
		String path = App.storageDir + "/" + cacheName + "/";
		File dir = new File(path);
		File result = null;
		// listFiles returns null when the directory is missing or unreadable, and the method then
		// returns null.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) continue;
				// Matches when the file name occurs anywhere in input. With several matches the
				// last one listed wins, and listing order is not specified.
				if (input.contains(f.getName()))
					result = f;
			}
		}
		return result;
	}

	/**
	 * Method that stores the retrieved Image Bitmap as PNG in a local storage.
	 *
	 * @param myBitmap  Image Bitmap to be stored.
	 * @param input     File name of the image, without extension.
	 * @param cacheName Cache name in which Image Bitmap is being stored.
	 * @return Returns the image cache file.
	 * @throws IOException If the file cannot be written.
	 */
	public static File saveBitmap(Bitmap myBitmap, String input, String cacheName) throws IOException {
		boolean success = true;
		String path = App.storageDir + "/" + cacheName + "/";

		File dir = new File(path);

		// If the directory cannot be created, nothing is written, but the File is still returned.
		if (!dir.isDirectory()) {
			success = dir.mkdirs();
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect.
		myBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		File f = new File(path + input + ".png");
		if (success) {
			// An existing file is kept and then truncated and overwritten by the stream.
			f.createNewFile();
			try (FileOutputStream fo = new FileOutputStream(f)) {
				fo.write(bytes.toByteArray());
			}
		}
		return f;
	}

}
