#!/usr/bin/env python3
"""Android build step that Gradle would do, run by Maven in generate-sources.

Unpacks the classes of each AAR onto the class path (target/classes; androidx.test AARs into
target/test-classes), rewrites the libraries' resources where Debian's aapt v1 rejects them, links
them after the app's src/main/res, writes io.github.muntashirakon.Music.R (nested classes left
open) and one R per library package whose nested classes extend the app's, and writes the
test_config.properties that points Robolectric at the app's manifest and resource package.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "target")
APP_PACKAGE = "io.github.muntashirakon.Music"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack(aar, into, work):
    """Unzips one AAR into work/ and its jars into the class folder; returns its res/ and package."""
    if not os.path.isdir(work):
        with zipfile.ZipFile(aar) as z:
            z.extractall(work)
        jars = [os.path.join(work, "classes.jar")]
        libs = os.path.join(work, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(into, [n for n in z.namelist() if not re.match(r"META-INF/(MANIFEST|.*\.(SF|RSA|DSA)$)", n)])
    manifest = open(os.path.join(work, "AndroidManifest.xml"), encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    res = os.path.join(work, "res")
    return (res if os.path.isdir(res) else None), package


def rewrite_values(text, macros):
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*>[^<]*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
    text = re.sub(r'<attr format="[^"]+" (name="android:)', r"<attr \1", text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]+"', r"\1", text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    return replace_macros(text, macros)


def replace_macros(text, macros):
    return re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)


def copy_res(src, dst):
    """Copies a library's res/ with the rewrites that aapt v1 needs; drops -v30 and later folders."""
    macros = {}
    for folder in os.listdir(src):
        if folder.startswith("values"):
            for f in os.listdir(os.path.join(src, folder)):
                t = open(os.path.join(src, folder, f), encoding="utf-8").read()
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t))
    for folder in os.listdir(src):
        v = re.search(r"-v(\d+)(-|$)", folder)
        if v and int(v.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder))
        for f in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, f), os.path.join(dst, folder, f)
            if not f.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            t = open(s, encoding="utf-8").read()
            if folder.startswith("values"):
                t = rewrite_values(t, macros)
            else:
                t = replace_macros(t.replace('"@id/', '"@+id/'), macros)
            open(d, "w", encoding="utf-8").write(t)


def write_r(gen, packages):
    path = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    text = open(path, encoding="utf-8").read()
    text = text.replace("public static final class ", "public static class ")
    open(path, "w", encoding="utf-8").write(text)
    nested = re.findall(r"public static class (\w+) \{", text)
    for package in sorted(packages - {APP_PACKAGE}):
        body = "".join(f"    public static final class {n} extends {APP_PACKAGE}.R.{n} {{}}\n" for n in nested)
        d = os.path.join(gen, *package.split("."))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, "R.java"), "w", encoding="utf-8").write(
            f"package {package};\n\npublic final class R {{\n{body}}}\n")


def main():
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    work = os.path.join(TARGET, "aar")
    res_dirs, packages = [], {APP_PACKAGE}
    for kind, into in (("main", classes), ("test", test_classes)):
        folder = os.path.join(TARGET, "aars", kind)
        for aar in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
            res, package = unpack(os.path.join(folder, aar), into, os.path.join(work, aar[:-4]))
            packages.add(package)
            if res and kind == "main":
                res_dirs.append((aar[:-4], res))

    libres = os.path.join(TARGET, "aar-res")
    shutil.rmtree(libres, ignore_errors=True)
    args = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
            "-M", MANIFEST, "-I", FRAMEWORK, "-S", APP_RES]
    for name, res in res_dirs:
        copy_res(res, os.path.join(libres, name))
        args += ["-S", os.path.join(libres, name)]
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, "resources.ap_")
    subprocess.run(args + ["-J", gen, "-F", apk], check=True)
    write_r(gen, packages)

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write(f"android_merged_manifest={MANIFEST}\nandroid_resource_apk={apk}\n"
                f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    main()
