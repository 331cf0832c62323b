#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): turns the AARs copied to target/aar-files into
classes and resources the JVM build can use.

- unpacks every AAR, puts its classes.jar and libs/*.jar contents into target/classes (the
  test-scope AARs of target/test-aar-files into target/test-classes);
- patches the library res/ files that Debian's aapt (aapt1, API 29 framework) cannot read;
- runs aapt over src/main/res and every library res/, giving the app R class, one R class per
  library package (nested classes extend the app's, so library bytecode finds every id) and
  target/resources.ap_ (resources and assets) for Robolectric;
- writes Robolectric's test_config.properties.
Usage: android_res.py <framework-res.apk>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

APP_PACKAGE = "br.cdn.tv.br.stbnative"
TARGET = "target"
AARS = os.path.join(TARGET, "aars")
GEN = os.path.join(TARGET, "generated-sources", "r")
CLASSES = os.path.join(TARGET, "classes")


def unpack(aar, classes=CLASSES):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(AARS, name)
    stamp = os.path.join(out, ".done")
    if not os.path.exists(stamp):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        patch_res(os.path.join(out, "res"))
        open(stamp, "w").close()
    jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith("/") or entry == "META-INF/MANIFEST.MF":
                        continue
                    z.extract(entry, classes)
    return out


def patch_res(res):
    """Textual rewrites of syntax aapt2 accepts and aapt1 rejects."""
    for path in glob.glob(os.path.join(res, "**", "*.xml"), recursive=True):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        new = text
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
            new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                         r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
            # android:lStar (API 31) is unknown to the API 29 framework: keep the styleable
            # index under a local attribute; the R fix-up below restores the field name.
            new = new.replace('<attr name="android:lStar"/>', '<attr name="lStarCompat" format="float"/>')
        else:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


def manifest_package(folder):
    with open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def main():
    framework = sys.argv[1]
    os.makedirs(CLASSES, exist_ok=True)
    libs = [unpack(a) for a in sorted(glob.glob(os.path.join(TARGET, "aar-files", "*.aar")))]
    for aar in glob.glob(os.path.join(TARGET, "test-aar-files", "*.aar")):
        unpack(aar, os.path.join(TARGET, "test-classes"))
    res_dirs = ["src/main/res"] + [os.path.join(l, "res") for l in libs
                                   if os.path.isdir(os.path.join(l, "res"))]
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", "src/main/AndroidManifest.xml", "-I", framework, "-A", "src/main/assets",
           "-J", GEN, "-F", os.path.join(TARGET, "resources.ap_")]
    for r in res_dirs:
        cmd += ["-S", r]
    subprocess.run(cmd, check=True)

    r_path = os.path.join(GEN, *APP_PACKAGE.split("."), "R.java")
    with open(r_path, encoding="utf-8") as f:
        r_text = f.read()
    r_text = r_text.replace("public final class R", "public class R")
    r_text = re.sub(r"public static final class (\w+)", r"public static class \1", r_text)
    r_text = r_text.replace("_lStarCompat", "_android_lStar")
    with open(r_path, "w", encoding="utf-8") as f:
        f.write(r_text)
    kinds = re.findall(r"public static class (\w+)", r_text)
    for pkg in sorted({manifest_package(l) for l in libs} - {APP_PACKAGE}):
        folder = os.path.join(GEN, *pkg.split("."))
        os.makedirs(folder, exist_ok=True)
        body = "".join(f"    public static class {k} extends {APP_PACKAGE}.R.{k} {{}}\n"
                       for k in kinds)
        with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
            f.write(f"package {pkg};\n\npublic class R {{\n{body}}}\n")

    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={os.path.abspath('src/main/AndroidManifest.xml')}\n"
                f"android_resource_apk={os.path.abspath(os.path.join(TARGET, 'resources.ap_'))}\n"
                f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    main()
