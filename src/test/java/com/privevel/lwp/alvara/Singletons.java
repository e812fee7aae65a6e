/*
 * Drops cached singletons between Robolectric tests by scanning the compiled app classes on disk.
 * reset locates AlvaRaSettings.class to find the classes root and collects every .class file below
 * it. For each file it skips inner classes and any file whose bytes lack the text "instance". It
 * then loads the class without running its initializers and sets to null each static, non-final
 * field named instance, except in Application subclasses.
 */
package com.privevel.lwp.alvara;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** For the tests: what a new process starts with. */
public final class Singletons {

	/** Robolectric keeps static singletons between tests: every cached instance is dropped. */
	public static void reset() throws Exception {
		String name = "com/privevel/lwp/alvara/settings/AlvaRaSettings.class";
		String url = ClassLoader.getSystemResource(name).getPath();
		// Cutting the relative class name off the resource path leaves the root of the compiled
		// classes tree.
		File classes = new File(url.substring(0, url.length() - name.length()));
		List<File> files = new ArrayList<>();
		collect(classes, files);
		for (File file : files) {
			String path = classes.toPath().relativize(file.toPath()).toString();
			// ISO-8859-1 turns each byte into one char, so an ASCII field name can be found in the
			// raw class bytes. This cheap check runs before any class is loaded.
			if (path.contains("$") || !new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").contains("instance")) {
				continue;
			}
			// false means the class is loaded without running its static initializers.
			Class<?> type = Class.forName(path.replace(".class", "").replace(File.separatorChar, '.'), false, Singletons.class.getClassLoader());
			for (Field field : type.getDeclaredFields()) {
				// Only a mutable static field named exactly instance is cleared. The application
				// object keeps its own.
				if (field.getName().equals("instance") && !android.app.Application.class.isAssignableFrom(type) && Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		}
	}

	private static void collect(File dir, List<File> out) {
		// Recurses through every subdirectory and keeps only .class files.
		for (File file : dir.listFiles()) {
			if (file.isDirectory()) {
				collect(file, out);
			} else if (file.getName().endsWith(".class")) {
				out.add(file);
			}
		}
	}
}
