#!/usr/bin/env python3
"""Build step for the Maven build (called by maven-antrun-plugin in generate-sources).

Maven puts no AAR on a class path, so this unpacks each AAR under target/aar/<n>, puts its
classes.jar and libs/*.jar into target/classes, and runs aapt once over the app's res and every
AAR's res to make R (target/generated-sources/r) and the resource package that Robolectric reads.
"""
import os, re, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
aars = [a for a in sys.argv[1].split(os.pathsep) if a]
res_dirs, packages, defined = [], [], set()
ATTR = re.compile(r'<attr\b([^>]*?)(/>|>.*?</attr>)', re.S)

for n, aar in enumerate(sorted(aars)):
    out = os.path.join("target", "aar", str(n))
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(os.path.join("target", "classes"))
    with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
        packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    res = os.path.join(out, "res")
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    # aapt 1 refuses an attr defined twice: a later library's definition becomes a reference.
    values = os.path.join(res, "values", "values.xml")
    if os.path.exists(values):
        with open(values, encoding="utf-8") as f:
            text = f.read()
        mine = set()

        def ref(m):
            name = re.search(r'name="([^"]+)"', m.group(1)).group(1)
            if name.startswith("android:") or m.group(2) == "/>" and "format" not in m.group(1):
                return m.group(0)
            if name in defined:
                return '<attr name="%s"/>' % name
            mine.add(name)
            return m.group(0)

        text = ATTR.sub(ref, text)
        defined |= mine
        with open(values, "w", encoding="utf-8") as f:
            f.write(text)
    res_dirs.append(res)

r_dir = os.path.join("target", "generated-sources", "r")
os.makedirs(r_dir, exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
       "-S", "src/main/res"]
for res in res_dirs:
    cmd += ["-S", res]
cmd += ["-I", FRAMEWORK, "-J", r_dir, "-F", os.path.join("target", "kareorjiteins.ap_"),
        "--extra-packages", ":".join(sorted(set(packages)))]
subprocess.run(cmd, check=True)
