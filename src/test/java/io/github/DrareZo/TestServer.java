package io.github.DrareZo;

import static org.junit.jupiter.api.Assertions.assertFalse;

import io.github.DrareZo.CustomRPSPlugin.CustomRPS;
import io.github.DrareZo.CustomRPSProcess.VaultHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import stubserver.ConsoleHost;

/**
 * CustomRPS enabled in the stand-in server, as the console host enables it, in a server folder of
 * the test's own. Lines are typed as at the host's console.
 */
public class TestServer {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final ConsoleHost host;
	public final File folder;
	public final CustomRPS plugin;

	public TestServer(File folder, String... lines) throws Exception {
		this.folder = folder;
		System.setProperty("user.dir", folder.getAbsolutePath());
		// A server loads the plug-in in a new class loader, which starts VaultHandler's static
		// state afresh; the tests share one class loader, so it is reset here.
		for (String name : new String[] { "count", "isActive" }) {
			Field field = VaultHandler.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, name.equals("count") ? (Object) 0 : (Object) false);
		}
		host = new ConsoleHost(folder, new PrintStream(printed, true));
		plugin = (CustomRPS) host.load(null, getClass().getClassLoader());
		type(lines);
	}

	/**
	 * Types each line and returns what the server printed since the last call.
	 */
	public String type(String... lines) {
		for (String line : lines) {
			host.handle(line);
		}
		String out = printed.toString();
		printed.reset();
		assertFalse(out.contains("Console error: "), out);
		return out;
	}

	public String file(String path) throws Exception {
		return new String(Files.readAllBytes(new File(folder, path).toPath()));
	}

	public void stop() {
		host.disableAll();
	}
}
