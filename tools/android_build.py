#!/usr/bin/env python3
"""Prepares the Android parts of the Maven build (run by exec-maven-plugin in generate-sources).

1. The AARs that Maven copied to target/aar-files, unpacked under target/aar.
2. The source tree that both compilers read: src/main/java and stubs/java, linked under
   target/sources.
3. The AARs' classes (classes.jar and libs/*.jar) into target/classes, with their Kotlin module
   files (so Kotlin finds their top-level functions, e.g. viewModelScope).
4. The resources: each AAR's res prepared for Debian's aapt2 (macros inlined, -v31+ folders dropped,
   androidx.core's android:lStar attr renamed), compiled, then linked with src/main/res into
   target/app-res.apk and the R classes (the app's package plus every AAR's) under
   target/sources. Robolectric finds the APK through test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
base, target = sys.argv[1], sys.argv[2]
aars = os.path.join(target, "aar")


def unpack_aars():
    files = os.path.join(target, "aar-files")
    for name in sorted(os.listdir(files)):
        out = os.path.join(aars, name[:-len(".aar")])
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(files, name)) as z:
                z.extractall(out)


def link_sources():
    out = os.path.join(target, "sources")
    shutil.rmtree(out, ignore_errors=True)
    for root in ("src/main/java", "stubs/java"):
        top = os.path.join(base, root)
        for d, _, files in os.walk(top):
            for f in files:
                rel = os.path.relpath(os.path.join(d, f), top)
                dst = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(os.path.join(d, f), dst)


def extract_classes():
    classes = os.path.join(target, "classes")
    stamp = os.path.join(classes, ".aar-classes")
    names = "\n".join(sorted(os.listdir(aars)))
    if os.path.exists(stamp) and open(stamp).read() == names:
        return
    for name in sorted(os.listdir(aars)):
        d = os.path.join(aars, name)
        jars = [os.path.join(d, "classes.jar")]
        libs = os.path.join(d, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in filter(os.path.exists, jars):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if n.endswith(".kotlin_module")
                                        or n.endswith(".class") and not n.startswith("META-INF/")])
    open(stamp, "w").write(names)


def prepare_res(src, dst, package):
    macros = {}
    for d, _, files in os.walk(src):
        for f in files:
            if f.endswith(".xml") and "values" in os.path.basename(d):
                text = open(os.path.join(d, f), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
                    macros[m.group(1)] = m.group(2).strip()
    for d, _, files in os.walk(src):
        folder = os.path.basename(d)
        v = re.search(r"-v(\d+)$", folder)
        if v and int(v.group(1)) >= 31:
            continue
        for f in files:
            path = os.path.join(d, f)
            out = os.path.join(dst, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copy(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", text, flags=re.S)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            if package == "androidx.core":
                text = text.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')
            open(out, "w", encoding="utf-8").write(text)


def link_resources():
    flat = os.path.join(target, "res-flat")
    gen = os.path.join(target, "sources")
    os.makedirs(flat, exist_ok=True)
    inputs, packages = [], []
    for name in sorted(os.listdir(aars)):
        d = os.path.join(aars, name)
        package = re.search(r'package="([^"]+)"', open(os.path.join(d, "AndroidManifest.xml")).read()).group(1)
        packages.append(package)
        if not any(files for _, _, files in os.walk(os.path.join(d, "res"))):
            continue
        archive = os.path.join(flat, name + ".zip")
        if not os.path.exists(archive):
            prepared = os.path.join(target, "res-prepared", name)
            shutil.rmtree(prepared, ignore_errors=True)
            prepare_res(os.path.join(d, "res"), prepared, package)
            subprocess.run(["aapt2", "compile", "--dir", prepared, "-o", archive], check=True)
        inputs.append(archive)
    app = os.path.join(flat, "app.zip")
    if os.path.exists(app):
        os.remove(app)
    subprocess.run(["aapt2", "compile", "--dir", os.path.join(base, "src/main/res"), "-o", app], check=True)
    cmd = ["aapt2", "link", "-I", FRAMEWORK, "--manifest", os.path.join(base, "src/main/AndroidManifest.xml"),
           "--auto-add-overlay", "--java", gen, "--extra-packages", ":".join(sorted(set(packages))),
           "-o", os.path.join(target, "app-res.apk")]
    for archive in inputs + [app]:
        cmd += ["-R", archive]
    subprocess.run(cmd, check=True)


unpack_aars()
link_sources()
extract_classes()
link_resources()
