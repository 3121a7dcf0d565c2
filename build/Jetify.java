/*
 * Rewrites, in place, each .class file under the directories given as arguments whose bytes
 * contain the text android/support/, renaming each class name that starts with a key of NAMES to
 * the matching value. A Remapper looks names up in NAMES, and ASM's ClassRemapper applies it to
 * the names and descriptors while a ClassReader copies the class into a ClassWriter. Files without
 * that text are left untouched.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * What Gradle's Jetifier does for an Android build: rewrites the android.support names that a
 * pre-androidx library's classes use into their androidx names, in place.
 * SmartRefreshLayout 2.0.5, the only version served, was compiled against the support library.
 * Usage: java -cp asm.jar:asm-commons.jar build/Jetify.java <classes dir>...
 */
public class Jetify {

    /**
     * Keys are prefixes. A key ending in / moves a whole package, and one without it also covers
     * longer names that start with it, such as nested classes. Insertion order is the order tried.
     */
    private static final Map<String, String> NAMES = new LinkedHashMap<>();

    static {
        NAMES.put("android/support/annotation/", "androidx/annotation/");
        NAMES.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        NAMES.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        NAMES.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        NAMES.put("android/support/v4/view/NestedScrolling", "androidx/core/view/NestedScrolling");
        NAMES.put("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView");
        NAMES.put("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat");
        NAMES.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        NAMES.put("android/support/v4/view/animation/", "androidx/interpolator/view/animation/");
        NAMES.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        NAMES.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    }

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (Map.Entry<String, String> e : NAMES.entrySet()) {
                    if (name.startsWith(e.getKey())) {
                        // Only the first matching prefix is used:
                        // android/support/v4/view/NestedScrollingChild2 matches the
                        // NestedScrolling key and becomes
                        // androidx/core/view/NestedScrollingChild2.
                        return e.getValue() + name.substring(e.getKey().length());
                    }
                }
                // Names matching no key, including other android/support names, stay as they are.
                return name;
            }
        };
        for (String dir : args) {
            List<Path> classes;
            try (Stream<Path> walk = Files.walk(Paths.get(dir))) {
                // The list is collected and the walk stream closed before any file is rewritten.
                classes = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : classes) {
                byte[] bytes = Files.readAllBytes(file);
                // ISO-8859-1 maps each byte to one char, so this finds the ASCII name wherever it
                // sits in the constant pool without parsing the class.
                if (!new String(bytes, "ISO-8859-1").contains("android/support/")) {
                    continue;
                }
                ClassReader reader = new ClassReader(bytes);
                // With flags 0, maximum stack, locals and frames are copied as read, with their
                // names remapped, rather than recomputed, since renaming changes no code.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                Files.write(file, writer.toByteArray());
            }
        }
    }
}
