/*
 * Loads classes from a comma-separated list of names, skipping any name that cannot be resolved.
 */
package mileza.watchmerun.setup;

import java.util.ArrayList;
import java.util.List;

public class ClassLoaderUtil {
    public static Class<?>[] convertStringToClassArray(String classesStr) {
        String[] classNames = classesStr.split(",");
        List<Class<?>> classList = new ArrayList<>();

        for (String name : classNames) {
            String cleanedName = name.trim();
            // A trailing ".class" is cut by its six characters, so "a.B.class" becomes "a.B"
            // before lookup.
            if (cleanedName.endsWith(".class")) {
                cleanedName = cleanedName.substring(0, cleanedName.length() - 6);
            }
            try {
                Class<?> clazz = Class.forName(cleanedName);
                classList.add(clazz);
            } catch (ClassNotFoundException e) {
                // Unresolvable names are reported and dropped, so the returned array may be
                // shorter than the input list, or empty.
                System.err.println("Could not find class: " + cleanedName);
                e.printStackTrace();
            }
        }

        return classList.toArray(new Class<?>[0]);
    }
}
