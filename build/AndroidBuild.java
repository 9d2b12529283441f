/*
 * A command-line build step: main reads two class path files, unpacks the listed AARs, then runs
 * aapt once to make the resource package and the R sources. Unpacking is skipped while the stamp
 * under targetDir still matches the AAR lists, so repeat builds only rerun aapt. Each runtime
 * AAR's res goes into its own numbered folder under aar-res and passes through rewrite and
 * expandMacros. The static frameworkAttrs set is filled before any unpack and decides which
 * android: attributes survive.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step that Maven has no plugin for: puts the AARs' classes on the class path and makes R
 * and the resource apk with Debian's aapt (v1).
 *
 * Args: runtimeClasspathFile testClasspathFile classesDir testClassesDir targetDir basedir
 * The class path files are written by dependency:build-classpath; only their .aar entries count.
 * The AARs' classes.jar (and libs/*.jar) are unpacked into classesDir (the test-only ones into
 * testClassesDir). Their res/ folders are copied with the rewrites that aapt v1 needs, then one
 * aapt run links src/main/res over them into targetDir/resources.ap_ and writes R.java for the
 * app, io.agora.meeting.ui and every library package into targetDir/generated-sources/r.
 */
public class AndroidBuild {
    /**
     * Serves as aapt's -I base and as the file that frameworkAttrs dumps, so both work from the
     * same attributes.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Matches for example ' android:foo="1"'; because the match needs whitespace right before
     * android:, xmlns:android is left untouched.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z_]+)=\"[^\"]*\"");
    /**
     * Null until main sets it; rewrite reads it, so it must be set before the first unpack.
     */
    static Set<String> frameworkAttrs;

    public static void main(String[] a) throws Exception {
        List<String> runtime = aars(a[0]);
        List<String> test = aars(a[1]);
        // An AAR on both class paths counts as runtime only, so it is unpacked once.
        test.removeAll(runtime);
        Path classes = Paths.get(a[2]), testClasses = Paths.get(a[3]), target = Paths.get(a[4]), base = Paths.get(a[5]);
        Path aarRes = target.resolve("aar-res");
        String stamp = String.join("\n", runtime) + "\n--\n" + String.join("\n", test);
        Path stampFile = target.resolve("aar-res.stamp");
        // The stamp lists the runtime AARs, then a "--" line, then the test-only ones. Unpacking
        // reruns if the stamp is missing or differs, or if classesDir/androidx is gone, which is
        // taken as a sign that the classes were wiped.
        if (!Files.exists(stampFile) || !Files.readString(stampFile).equals(stamp) || !Files.exists(classes.resolve("androidx"))) {
            delete(aarRes);
            frameworkAttrs = frameworkAttrs();
            int n = 0;
            // The names 000, 001, ... keep class path order under the name sort below for up to
            // 1000 runtime AARs.
            for (String aar : runtime) unpack(aar, classes, aarRes.resolve(String.format("%03d", n++)));
            for (String aar : test) unpack(aar, testClasses, null);
            Files.writeString(stampFile, stamp);
        }
        // aapt takes the first match across -S folders, so src/main/res overrides every AAR and an
        // earlier AAR overrides a later one; -m writes R.java into package folders.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-J", target.resolve("generated-sources/r").toString(), "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        StringBuilder extra = new StringBuilder("io.agora.meeting.ui");
        File[] dirs = aarRes.toFile().listFiles();
        Arrays.sort(dirs);
        for (File d : dirs) {
            if (new File(d, "res").isDirectory()) {
                cmd.add("-S");
                cmd.add(new File(d, "res").getPath());
            }
            File pkg = new File(d, "package");
            // Each listed package gets its own R.java with the same ids; an AAR without a package
            // file adds none.
            if (pkg.exists()) extra.append(':').append(Files.readString(pkg.toPath()).trim());
        }
        cmd.add("--extra-packages");
        cmd.add(extra.toString());
        Path r = target.resolve("generated-sources/r");
        // Emptying the folder first keeps the R.java of dropped packages from staying behind.
        delete(r);
        Files.createDirectories(r);
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // aapt's javadoc makes R.java several times larger and slow to compile.
        try (var files = Files.walk(r)) {
            for (Path f : (Iterable<Path>) files.filter(x -> x.toString().endsWith(".java"))::iterator) {
                Files.writeString(f, Files.readString(f).replaceAll("(?s)/\\*\\*.*?\\*/", ""));
            }
        }
    }

    /**
     * Example: "a.jar:b.aar:c.aar" gives [b.aar, c.aar] where the separator is ':'; trim drops the
     * trailing newline, and the order is kept.
     */
    static List<String> aars(String classpathFile) throws IOException {
        List<String> out = new ArrayList<>();
        for (String s : Files.readString(Paths.get(classpathFile)).trim().split(File.pathSeparator)) {
            if (s.endsWith(".aar")) out.add(s);
        }
        return out;
    }

    static void unpack(String aar, Path classes, Path resOut) throws IOException {
        try (ZipFile zip = new ZipFile(aar)) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    unzipJar(zip.getInputStream(e), classes);
                } else if (resOut != null && name.startsWith("res/") && !e.isDirectory()) {
                    // Example: "res/values-v31/x.xml" gives "values-v31", which is skipped because
                    // 31 > 29; "res/layout/a.xml" gives "layout" and is copied.
                    String folder = name.substring(4, name.lastIndexOf('/'));
                    Matcher v = Pattern.compile("-v(\\d+)$").matcher(folder);
                    if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
                    Path dest = resOut.resolve(name);
                    Files.createDirectories(dest.getParent());
                    byte[] bytes = zip.getInputStream(e).readAllBytes();
                    if (name.endsWith(".xml")) {
                        // Any values folder, such as values-de, gets the values rewrites, and
                        // other XML gets only the @id and attribute ones. Non-XML files are copied
                        // unchanged.
                        bytes = rewrite(new String(bytes, StandardCharsets.UTF_8), folder.startsWith("values")).getBytes(StandardCharsets.UTF_8);
                    }
                    Files.write(dest, bytes);
                } else if (resOut != null && name.equals("AndroidManifest.xml")) {
                    String manifest = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                    ZipEntry rtxt = zip.getEntry("R.txt");
                    // A package file is written only when the manifest names a package and R.txt
                    // has content; an unknown size (-1) counts as empty.
                    if (m.find() && rtxt != null && rtxt.getSize() > 0) {
                        Files.createDirectories(resOut);
                        Files.writeString(resOut.resolve("package"), m.group(1));
                    }
                }
            }
        }
        // Runs once the whole AAR is written, since a macro may be defined in one file and used in
        // another.
        if (resOut != null) expandMacros(resOut.resolve("res"));
    }

    static void unzipJar(InputStream in, Path out) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path dest = out.resolve(e.getName());
            Files.createDirectories(dest.getParent());
            // Each entry is read to its end. With REPLACE_EXISTING, a rerun, or a same-named class
            // in a later jar, overwrites the file.
            Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** The rewrites that aapt v1 needs of resources written for newer tools. */
    static String rewrite(String xml, boolean values) {
        if (values) {
            // Example: <id name="x"/> becomes <item type="id" name="x"/>; the next line does the
            // same for an empty <id> element.
            xml = xml.replaceAll("<id name=(\"[^\"]+\")\\s*/>", "<item type=\"id\" name=$1/>");
            xml = xml.replaceAll("<id name=(\"[^\"]+\")>\\s*</id>", "<item type=\"id\" name=$1/>");
            // Example: <dimen name="w">50%</dimen> becomes an item of format fraction holding 50%.
            xml = xml.replaceAll("<dimen name=(\"[^\"]+\")>([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=$1>$2</item>");
            // Inside declare-styleable: no format on android: attrs, and the ones framework-res
            // lacks become local attrs android_x, so that their R.styleable names stay.
            Matcher m = Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>").matcher(xml);
            StringBuilder sb = new StringBuilder();
            Set<String> locals = new TreeSet<>();
            while (m.find()) {
                String block = m.group().replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"android:", "<attr name=\"android:")
                        .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                Matcher at = Pattern.compile("<attr name=\"android:([A-Za-z_]+)\"").matcher(block);
                StringBuilder b = new StringBuilder();
                while (at.find()) {
                    String attr = at.group(1);
                    // Example: android:foo, which framework-res lacks, in styleable Foo becomes
                    // the local attr android_foo, so the index name R.styleable.Foo_android_foo
                    // stays the same.
                    if (frameworkAttrs.contains(attr)) {
                        at.appendReplacement(b, Matcher.quoteReplacement(at.group()));
                    } else {
                        locals.add(attr);
                        at.appendReplacement(b, "<attr name=\"android_" + attr + "\"");
                    }
                }
                at.appendTail(b);
                m.appendReplacement(sb, Matcher.quoteReplacement(b.toString()));
            }
            m.appendTail(sb);
            xml = sb.toString();
            if (!locals.isEmpty()) {
                StringBuilder defs = new StringBuilder();
                for (String l : locals) defs.append("<attr name=\"android_").append(l).append("\" format=\"reference|string|float|integer|boolean|color|dimension|fraction\"/>");
                // Each renamed attr is declared once per file, in sorted order, right after the
                // <resources> tag, whose own attributes are kept; the wide format accepts any
                // value.
                xml = xml.replaceFirst("<resources([^>]*)>", "<resources$1>" + Matcher.quoteReplacement(defs.toString()));
            }
            // Style items for attrs framework-res lacks are dropped.
            Matcher item = Pattern.compile("<item name=\"android:([A-Za-z_]+)\"[^>]*>[^<]*</item>").matcher(xml);
            StringBuilder s2 = new StringBuilder();
            while (item.find()) {
                // Only items with plain text content match, so items that hold child elements
                // stay.
                item.appendReplacement(s2, frameworkAttrs.contains(item.group(1)) ? Matcher.quoteReplacement(item.group()) : "");
            }
            item.appendTail(s2);
            xml = s2.toString();
        } else {
            // Every @id/ becomes @+id/, so an id that is only referenced is created instead of
            // failing the link.
            xml = xml.replaceAll("\"@id/", "\"@+id/");
        }
        Matcher attr = ANDROID_ATTR.matcher(xml);
        StringBuilder s3 = new StringBuilder();
        while (attr.find()) {
            // Applies to all XML: each android: attribute that framework-res lacks is removed
            // together with its value.
            attr.appendReplacement(s3, frameworkAttrs.contains(attr.group(1)) ? Matcher.quoteReplacement(attr.group()) : "");
        }
        attr.appendTail(s3);
        return s3.toString();
    }

    /** aapt v1 has no macro resources: their uses get the macro's value, and the macros go. */
    static void expandMacros(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        Map<String, String> macros = new HashMap<>();
        List<Path> xmls;
        try (var files = Files.walk(res)) {
            xmls = files.filter(f -> f.toString().endsWith(".xml")).toList();
        }
        Pattern def = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        // All definitions are collected before any file changes, so a use anywhere in this AAR
        // finds its value; a name defined twice keeps the last one read.
        for (Path f : xmls) {
            Matcher m = def.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        if (macros.isEmpty()) return;
        for (Path f : xmls) {
            // Example: <macro name="m">@string/x</macro> is dropped, and "@macro/m" becomes
            // "@string/x".
            String s = def.matcher(Files.readString(f)).replaceAll("");
            Matcher use = Pattern.compile("@macro/([A-Za-z0-9_]+)").matcher(s);
            StringBuilder sb = new StringBuilder();
            while (use.find()) use.appendReplacement(sb, Matcher.quoteReplacement(macros.get(use.group(1))));
            use.appendTail(sb);
            Files.writeString(f, sb.toString());
        }
    }

    static Set<String> frameworkAttrs() throws Exception {
        // Merging stderr into stdout lets one reader drain all output, so aapt cannot stall on a
        // full pipe.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Set<String> attrs = new HashSet<>();
        Pattern name = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z_]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = name.matcher(line);
                if (m.find()) attrs.add(m.group(1));
            }
        }
        p.waitFor();
        return attrs;
    }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var files = Files.walk(p)) {
            // Reverse order puts each path after its children, so every folder is empty by the
            // time it is deleted.
            for (Path f : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}
