// Build step run by Maven (exec-maven-plugin) before compiling; there is no Gradle here.
// 1. Unzips each AAR's classes.jar and libs/*.jar into target/classes and a copy of its res/,
//    rewritten for Debian's aapt v1, into target/aar-res/NAME (only when the AAR list changed).
//    Its assets/ go into target/aar-assets/NAME.
// 2. Merges src/main/assets and the AAR assets into target/merged-assets (the app's win).
//    Runs aapt on src/main/res and the AAR resources: com.weldatro.R (nested classes not final)
//    and target/resources.ap_; each library package, and the app's package app.pip, gets a small R
//    whose classes extend the app's.
// 3. Writes the Robolectric config for binary resources onto the test classpath.
// Usage: java build/AndroidPrepare.java <basedir>
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * base and target are set at the start of main, and every other method resolves its paths against
 * them, so none of them works before main has set them.
 */
public class AndroidPrepare {
    /**
     * runAapt reads the app's R.java from the folder this name maps to (com/weldatro), and every
     * generated library or sub-package R extends its nested classes, so it has to match the
     * package aapt writes.
     */
    static final String APP_PACKAGE = "com.weldatro";
    /**
     * Passed to aapt as -I, so framework resources resolve against this APK; aapt fails if the
     * file is absent.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // With no argument the current directory is used; the absolute, normalized path keeps
        // later resolve and relativize calls consistent.
        base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        target = base.resolve("target");
        Path list = target.resolve("aars.txt");
        // trim keeps a trailing newline from counting as a change in the list; a missing list
        // gives an empty string, which still differs from a stamp left by an earlier non-empty
        // list.
        String aars = Files.exists(list) ? Files.readString(list).trim() : "";
        Path stamp = target.resolve("aar-res/.list");
        // The stamp is written only after unpack returns, so an unpack that throws leaves the old
        // stamp and runs again on the next build.
        if (!Files.exists(stamp) || !Files.readString(stamp).equals(aars)) {
            unpack(aars);
            Files.createDirectories(stamp.getParent());
            Files.writeString(stamp, aars);
        }
        runAapt();
        writeTestConfig();
    }

    static void unpack(String aars) throws IOException {
        Path classes = target.resolve("classes");
        Path resRoot = target.resolve("aar-res");
        Path assetRoot = target.resolve("aar-assets");
        // Assets, resources and library R sources are rebuilt from nothing, so an AAR taken out of
        // the list leaves none of them behind.
        deleteTree(assetRoot);
        Path libR = target.resolve("generated-sources/aapt-lib");
        deleteTree(resRoot);
        deleteTree(libR);
        Files.createDirectories(classes);
        Set<String> packages = new TreeSet<>();
        Map<String, Set<String>> types = new TreeMap<>();
        // Entries are split on the platform path separator; blank entries and anything not ending
        // in .aar (plain jars, for example) are skipped.
        for (String aar : aars.split(File.pathSeparator)) {
            if (aar.isBlank() || !aar.endsWith(".aar")) continue;
            // For example, /repo/core-1.9.0.aar gives core-1.9.0, the subfolder for its res and
            // assets; two AARs with the same file name share one folder.
            String name = Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", "");
            try (ZipFile zip = new ZipFile(aar)) {
                // macros is shared with rewrite and must hold only this AAR's definitions, and it
                // is filled before the second loop because a file can reference a macro defined in
                // another values file.
                macros.clear();
                for (ZipEntry e : Collections.list(zip.entries()))
                    if (e.getName().startsWith("res/values") && e.getName().endsWith(".xml")) {
                        Matcher m = MACRO.matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        while (m.find()) macros.put(m.group(1), m.group(2));
                    }
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    // Later AARs overwrite class files of the same name, since unzipJar copies
                    // with REPLACE_EXISTING.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unzipJar(in, classes); }
                    } else if (n.startsWith("res/") && !e.isDirectory()) {
                        // Folders qualified above API 29 are dropped:
                        // res/values-night-v31/values.xml is skipped, res/drawable-v21/x.xml is
                        // kept.
                        Matcher v = Pattern.compile("-v(\\d+)/").matcher(n);
                        if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
                        Path out = resRoot.resolve(name).resolve(n);
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Only XML is decoded and rewritten; images and other binaries are copied
                        // byte for byte.
                        if (n.endsWith(".xml")) data = rewrite(n, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                        Files.write(out, data);
                    } else if (n.startsWith("assets/") && !e.isDirectory()) {
                        // The assets/ prefix is stripped: assets/fonts/a.ttf lands in
                        // aar-assets/NAME/fonts/a.ttf.
                        Path out = assetRoot.resolve(name).resolve(n.substring("assets/".length()));
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
                ZipEntry rtxt = zip.getEntry("R.txt");
                ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
                if (rtxt != null && manifest != null) {
                    String r = new String(zip.getInputStream(rtxt).readAllBytes(), StandardCharsets.UTF_8);
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(manifest).readAllBytes(), StandardCharsets.UTF_8));
                    // No library R is made when R.txt is blank, when the manifest has no package
                    // attribute, or when the package is the app's own, whose R aapt writes.
                    if (!r.isBlank() && m.find() && !m.group(1).equals(APP_PACKAGE)) {
                        // AARs that declare the same package merge their types into one sorted,
                        // duplicate-free set.
                        Set<String> t = types.computeIfAbsent(m.group(1), k -> new TreeSet<>());
                        for (String line : r.split("\n")) {
                            String[] parts = line.trim().split(" ");
                            // An R.txt line such as "int string app_name 0x7f0f0001" splits so
                            // parts[1] is "string"; lines with fewer than three words are ignored.
                            if (parts.length > 2) t.add(parts[1]);
                        }
                    }
                }
            }
        }
        for (Map.Entry<String, Set<String>> p : types.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + p.getKey() + ";\n\npublic final class R {\n");
            for (String type : p.getValue())
                sb.append("    public static class ").append(type).append(" extends ").append(APP_PACKAGE).append(".R.").append(type).append(" {}\n");
            Path out = libR.resolve(p.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n"));
        }
    }

    static void unzipJar(InputStream in, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Only class files are copied; module-info and everything under META-INF, including
            // versioned classes, are left out.
            if (e.isDirectory() || !n.endsWith(".class") || n.endsWith("module-info.class") || n.startsWith("META-INF/")) continue;
            Path out = classes.resolve(n);
            Files.createDirectories(out.getParent());
            // Files.copy reads the stream only up to the end of the current entry, so the loop can
            // go on to the next one.
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Matches only a macro whose body is plain text; a body containing '<' does not match and is
     * left as it is.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    static Map<String, String> macros = new HashMap<>();

    /** Rewrites what aapt v1 can't read in current AAR resources. */
    static String rewrite(String name, String xml) {
        xml = xml.replaceAll("<id name=", "<item type=\"id\" name=");
        // For example, <dimen name="w">-12.5%</dimen> becomes <item type="dimen"
        // name="w">-12.5%</item>.
        xml = xml.replaceAll("<dimen name=\"([^\"]+)\">(-?[0-9.]+%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
        // Definitions are removed first; then each reference is replaced by the macro's text, so
        // @macro/m with a body of @string/x turns into @string/x.
        xml = MACRO.matcher(xml).replaceAll("");
        for (Map.Entry<String, String> m : macros.entrySet())
            xml = xml.replace("@macro/" + m.getKey(), m.getValue());
        // Drops format from declarations of android: attributes, whichever order format and name
        // appear in; because of this, the lStar rename below never produces a second format
        // attribute.
        xml = xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
        xml = xml.replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
        // An lStar declaration is kept under a local name; uses of it as a style item and as an
        // XML attribute are removed by the next two lines.
        xml = xml.replaceAll("<attr name=\"android:lStar\"", "<attr name=\"android_lStar\" format=\"float\"");
        xml = xml.replaceAll("\\s*<item name=\"android:lStar\">[^<]*</item>", "");
        xml = xml.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
        // In layouts a plain @id/ reference becomes a declaration, so an id first named there is
        // created instead of failing lookup.
        if (name.startsWith("res/layout")) xml = xml.replace("\"@id/", "\"@+id/");
        return xml;
    }

    static void runAapt() throws Exception {
        Path rOut = target.resolve("generated-sources/aapt");
        // Cleared so R files of packages no longer present do not linger.
        deleteTree(rOut);
        Files.createDirectories(rOut);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--min-sdk-version", "24", "--target-sdk-version", "34",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-J", rOut.toString(), "-F", target.resolve("resources.ap_").toString()));
        // aapt takes the first match from left to right among -S folders, so the app's folders
        // come before the AAR folders.
        for (String res : new String[] {"src/main/res", "src/main/res-pip"})
            if (Files.isDirectory(base.resolve(res))) { cmd.add("-S"); cmd.add(base.resolve(res).toString()); }
        Path aarRes = target.resolve("aar-res");
        if (Files.isDirectory(aarRes))
            try (Stream<Path> s = Files.list(aarRes)) {
                // Sorting fixes the order of AAR folders, and with it which AAR's resource wins,
                // from one run to the next.
                for (Path p : s.sorted().collect(Collectors.toList()))
                    if (Files.isDirectory(p.resolve("res"))) { cmd.add("-S"); cmd.add(p.resolve("res").toString()); }
            }
        cmd.add("-A");
        // mergeAssets finishes building the folder before aapt is started.
        cmd.add(mergeAssets().toString());
        // The merged output is read to the end before waitFor, so a full pipe cannot stall aapt;
        // it is printed only when aapt fails.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed");
        }
        Path r = rOut.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        // Only nested class declarations lose final (the int fields keep it), so the generated R
        // classes can extend them.
        Files.writeString(r, Files.readString(r).replace("public static final class", "public static class"));
        // Each listed type has to exist as a nested class in the app's R, or the generated file
        // does not compile.
        writeSubR(rOut, "app.pip", "id", "drawable", "layout", "style");
    }

    /** The app's assets over the AAR assets, in one folder for aapt and Robolectric. */
    static Path mergeAssets() throws IOException {
        Path merged = target.resolve("merged-assets");
        deleteTree(merged);
        Files.createDirectories(merged);
        // The AAR folders are copied in name order and the app's assets last; because copies
        // replace files, the app's file wins, and among AARs the last name in order wins.
        List<Path> sources = new ArrayList<>();
        if (Files.isDirectory(target.resolve("aar-assets")))
            try (Stream<Path> s = Files.list(target.resolve("aar-assets"))) { s.sorted().forEach(sources::add); }
        sources.add(base.resolve("src/main/assets"));
        for (Path src : sources) {
            if (!Files.isDirectory(src)) continue;
            try (Stream<Path> s = Files.walk(src)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    // relativize gives the path inside its source, e.g. fonts/a.ttf, which is then
                    // placed under merged.
                    Path out = merged.resolve(src.relativize(f).toString());
                    Files.createDirectories(out.getParent());
                    Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return merged;
    }

    /** A small R for a package of the app's own code whose resources are in the app's R. */
    static void writeSubR(Path rOut, String pkg, String... types) throws IOException {
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (String type : types)
            sb.append("    public static class ").append(type).append(" extends ").append(APP_PACKAGE).append(".R.").append(type).append(" {}\n");
        // For example, app.pip is written to app/pip/R.java under rOut, where aapt's output is
        // compiled with it.
        Path out = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.append("}\n"));
    }

    static void writeTestConfig() throws IOException {
        // Written under the test classpath path where Robolectric looks for
        // com/android/tools/test_config.properties; the resource APK named in it is the one
        // runAapt produced.
        Path out = target.resolve("generated-test-resources/com/android/tools/test_config.properties");
        Files.createDirectories(out.getParent());
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", base.resolve("src/main/AndroidManifest.xml").toString());
        p.setProperty("android_merged_resources", base.resolve("src/main/res").toString());
        p.setProperty("android_merged_assets", target.resolve("merged-assets").toString());
        p.setProperty("android_resource_apk", target.resolve("resources.ap_").toString());
        p.setProperty("android_custom_package", APP_PACKAGE);
        try (OutputStream o = Files.newOutputStream(out)) { p.store(o, null); }
    }

    static void deleteTree(Path p) throws IOException {
        // A missing path is a no-op.
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts a/b before a, so each directory is already empty when it is
            // deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
