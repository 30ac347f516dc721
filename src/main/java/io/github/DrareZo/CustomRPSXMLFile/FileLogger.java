package io.github.DrareZo.CustomRPSXMLFile;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * The plugin's log file. Each FileLogger has a logger of its own, so a reload never writes a line
 * twice.
 */
public class FileLogger {
	private Logger logger = Logger.getAnonymousLogger();
	private FileHandler handler;

	/**
	 * Opens the log file at path, making its folder, and appends to it.
	 * @param String
	 * @return boolean whether the file could be opened
	 */
	public boolean configLogger(String path) {
		try {
			new File(path).getParentFile().mkdirs();
			handler = new FileHandler(path, true);
			handler.setFormatter(new SimpleFormatter());
			handler.setLevel(Level.ALL);
			logger.setUseParentHandlers(false);
			logger.addHandler(handler);
			setLevelDefault();
			return true;
		} catch (IOException e) {
			System.out.println("[RSP error] [FileLogger] The log file " + path + " could not be opened.");
			return false;
		}
	}

	public Logger getLogger() {
		return logger;
	}

	/**
	 * Lets the FINE and INFO lines through.
	 */
	public void setLevelDefault() {
		logger.setLevel(Level.FINE);
	}

	public void setLevelOff() {
		logger.setLevel(Level.OFF);
	}

	/**
	 * Releases the log file; the next enable opens it again.
	 */
	public void onReload() {
		logger.removeHandler(handler);
		handler.close();
	}
}
