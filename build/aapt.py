#!/usr/bin/env python3
"""Resource step of the Maven build (generate-sources), run from the project root.

1. Unpacks each AAR that maven-dependency-plugin copied to target/aars and puts its classes on the
   class path: into target/classes (androidx.test ones, which only Robolectric uses, into
   target/test-classes).
2. Copies each library's res/, rewritten where Debian's aapt 1 can't read it.
3. Copies src/main/res and adds values/public.xml, which gives every resource that is defined the
   id that the committed R.java gives it, and values/ids_public.xml, which declares those ids.
4. Runs aapt once over app and libraries: target/app.ap_ for Robolectric, and the libraries'
   R classes into target/generated-sources/aapt (the app's own R is the committed one).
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


def rewrite_library_res(src, dst):
    for root, _, files in os.walk(src):
        for f in files:
            s = os.path.join(root, f)
            d = os.path.join(dst, os.path.relpath(s, src))
            os.makedirs(os.path.dirname(d), exist_ok=True)
            kind = os.path.basename(root).split("-")[0]
            if not f.endswith(".xml") or kind not in ("values", "layout"):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding="utf-8").read()
            if kind == "values":
                text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
                text = re.sub(r'<attr\s+format="[^"]*"\s+name="android:', '<attr name="android:', text)
                text = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(d, "w", encoding="utf-8").write(text)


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
    (type, name in R); and the ids that values files declare."""
    found, declared_ids = {}, set()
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
                            if t == "id":
                                declared_ids.add(name)
                else:
                    found[(kind, f.split(".")[0])] = f.split(".")[0]
                    if f.endswith(".xml") and kind in ("layout", "menu", "xml"):
                        for name in re.findall(r'"@\+id/(\w+)"', open(path, encoding="utf-8").read()):
                            found[("id", name)] = name
    return found, declared_ids


def main():
    if not os.path.isfile(FRAMEWORK):
        sys.exit("aapt.py: " + FRAMEWORK + " is missing: apt-get install aapt android-framework-res")
    shutil.rmtree(WORK, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    libs, packages = [], []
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
        package = ET.parse(os.path.join(aar, "AndroidManifest.xml")).getroot().get("package")
        packages.append(package)
        if os.path.isdir(os.path.join(aar, "res")) and os.listdir(os.path.join(aar, "res")):
            dst = os.path.join(WORK, "lib", name)
            rewrite_library_res(os.path.join(aar, "res"), dst)
            libs.append(dst)

    app_res = os.path.join(WORK, "app")
    shutil.copytree("src/main/res", app_res)
    ids = r_java_ids()
    found, declared_ids = defined_resources([app_res] + libs)
    public = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    extra_ids = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    for (kind, name), value in sorted(ids.items(), key=lambda kv: kv[1]):
        if (kind, name) not in found:
            continue
        public.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, found[(kind, name)], value))
        if kind == "id" and name not in declared_ids:
            extra_ids.append('  <item type="id" name="%s"/>' % name)
    os.makedirs(os.path.join(app_res, "values"), exist_ok=True)
    open(os.path.join(app_res, "values", "public.xml"), "w").write("\n".join(public + ["</resources>", ""]))
    open(os.path.join(app_res, "values", "ids_public.xml"), "w").write("\n".join(extra_ids + ["</resources>", ""]))

    gen = os.path.join(WORK, "gen")
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "-J", gen, "-M", "src/main/AndroidManifest.xml", "-S", app_res]
    for lib in libs:
        cmd += ["-S", lib]
    cmd += ["--auto-add-overlay", "--extra-packages", ":".join(sorted(set(packages))),
            "-I", FRAMEWORK, "-F", os.path.join(T, "app.ap_")]
    subprocess.run(cmd, check=True)
    app_dir = os.path.join(gen, *APP_PACKAGE.split("."))
    for root, _, files in os.walk(gen):
        if os.path.abspath(root) == os.path.abspath(app_dir):
            continue
        for f in files:
            d = os.path.join(GEN, os.path.relpath(root, gen))
            os.makedirs(d, exist_ok=True)
            shutil.copyfile(os.path.join(root, f), os.path.join(d, f))


if __name__ == "__main__":
    main()
