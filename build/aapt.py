#!/usr/bin/env python3
"""Resource step of the Maven build (generate-sources), run from the project root.

1. Unpacks each AAR that maven-dependency-plugin copied to target/aars and puts its classes on the
   class path: into target/classes (androidx.test ones, which only Robolectric uses, into
   target/test-classes).
2. Compiles each library's res/ and src/main/res with Debian's aapt2, writes the stable-ids file
   that gives every resource res/ defines the id that the committed R.java gives it, and links
   them once: target/app.ap_ for Robolectric, and the libraries' R classes into
   target/generated-sources/aapt (the app's own R is the committed one). aapt 1 can't be used:
   it requires the first resource type to be attr, and R.java has anim there. aapt2 links a copy
   of the manifest without android:foregroundServiceType, since framework-res (API 29) lacks the
   health type (API 34); so the package Robolectric installs from app.ap_ has no type (it checks
   none), while src/main/AndroidManifest.xml keeps it.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

APP_PACKAGE = "com.jalvalix.health.calorie.steps.meter"
R_JAVA = "src/main/java/" + APP_PACKAGE.replace(".", "/") + "/R.java"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
T = "target"
AARS = os.path.join(T, "aars")
WORK = os.path.join(T, "aapt")
GEN = os.path.join(T, "generated-sources", "aapt")


def unpack_classes(aar):
    out = os.path.join(T, "test-classes" if os.path.basename(aar) in ("monitor", "espresso-idling-resource") else "classes")
    jars = [os.path.join(aar, "classes.jar")]
    libs = os.path.join(aar, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for name in z.namelist():
                    if name.endswith(".class") and not name.startswith("META-INF/"):
                        z.extract(name, out)


def r_java_ids():
    ids, kind = {}, None
    for line in open(R_JAVA, encoding="utf-8"):
        m = re.search(r"static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r"static final int (\w+) = (-?\d+);", line)
        if m and kind:
            ids[(kind, m.group(1))] = int(m.group(2)) & 0xFFFFFFFF
    return ids


def defined_resources(res_dirs):
    """The name of every resource that these res folders define (ids in layouts and menus too), by
    (type, name in R)."""
    found = {}
    for res in res_dirs:
        for d in os.listdir(res):
            kind = d.split("-")[0]
            for f in os.listdir(os.path.join(res, d)):
                path = os.path.join(res, d, f)
                if kind == "values":
                    try:
                        root = ET.parse(path).getroot()
                    except ET.ParseError:
                        continue
                    for e in root:
                        name = e.get("name")
                        if not name:
                            continue
                        t = e.get("type") if e.tag == "item" else e.tag
                        t = {"string-array": "array", "integer-array": "array", "declare-styleable": None}.get(t, t)
                        if t:
                            found[(t, name.replace(".", "_"))] = name
                else:
                    found[(kind, f.split(".")[0])] = f.split(".")[0]
                    if f.endswith(".xml") and kind in ("layout", "menu", "xml"):
                        for name in re.findall(r'"@\+id/(\w+)"', open(path, encoding="utf-8").read()):
                            found[("id", name)] = name
    return found


def main():
    if not os.path.isfile(FRAMEWORK):
        sys.exit("aapt.py: " + FRAMEWORK + " is missing: apt-get install aapt android-framework-res")
    shutil.rmtree(WORK, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(WORK)
    compiled, packages, lib_res = [], [], []
    for f in sorted(os.listdir(AARS)):
        if not f.endswith(".aar"):
            continue
        name = f[:-4]
        aar = os.path.join(AARS, name)
        shutil.rmtree(aar, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(AARS, f)) as z:
            z.extractall(aar)
        unpack_classes(aar)
        if name in ("monitor", "espresso-idling-resource"):
            continue
        packages.append(ET.parse(os.path.join(aar, "AndroidManifest.xml")).getroot().get("package"))
        res = os.path.join(aar, "res")
        if os.path.isdir(res) and os.listdir(res):
            compiled.append(compile_res(res, os.path.join(WORK, name + ".zip")))
            lib_res.append(res)
    app = compile_res("src/main/res", os.path.join(WORK, "app.zip"))

    found = defined_resources(["src/main/res"] + lib_res)
    stable_ids = os.path.join(WORK, "stable-ids.txt")
    with open(stable_ids, "w") as out:
        for (kind, name), value in sorted(r_java_ids().items(), key=lambda kv: kv[1]):
            if (kind, name) in found:
                out.write("%s:%s/%s = 0x%08x\n" % (APP_PACKAGE, kind, found[(kind, name)], value))

    manifest = os.path.join(WORK, "AndroidManifest.xml")
    with open("src/main/AndroidManifest.xml", encoding="utf-8") as f:
        text = re.sub(r'\s+android:foregroundServiceType="[^"]*"', "", f.read())
    with open(manifest, "w", encoding="utf-8") as f:
        f.write(text)

    gen = os.path.join(WORK, "gen")
    os.makedirs(gen)
    cmd = ["aapt2", "link", "-o", os.path.join(T, "app.ap_"), "-I", FRAMEWORK,
           "--manifest", manifest, "--auto-add-overlay", "--java", gen,
           "--extra-packages", ":".join(sorted(set(packages))), "--stable-ids", stable_ids]
    for unit in compiled + [app]:
        cmd += ["-R", unit]
    subprocess.run(cmd, check=True)
    app_dir = os.path.join(gen, *APP_PACKAGE.split("."))
    for root, _, files in os.walk(gen):
        if os.path.abspath(root) == os.path.abspath(app_dir):
            continue
        for f in files:
            d = os.path.join(GEN, os.path.relpath(root, gen))
            os.makedirs(d, exist_ok=True)
            shutil.copyfile(os.path.join(root, f), os.path.join(d, f))


def compile_res(res, out):
    subprocess.run(["aapt2", "compile", "--dir", res, "-o", out], check=True)
    return out


if __name__ == "__main__":
    main()
