"""Build step run by Maven in generate-sources.

Unpacks the libraries that the pom copies to target/libs (AARs and jars) into target/classes,
and the test ones from target/test-libs into target/test-classes; then Debian's aapt makes the R
classes of the app and of every library that reads its own R, and the resource apk that
Robolectric loads (target/test-classes/com/android/tools/test_config.properties points at it).
"""
import glob
import os
import re
import subprocess
import zipfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
target = os.path.abspath("target")
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")


def unpack_classes(jar, into):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith(".class") and not name.endswith("module-info.class") \
                    and not name.startswith("META-INF/"):
                z.extract(name, into)


def fix_values(path):
    """aapt v1 rejects <id name="x"/> and android: attrs given a format again in a styleable."""
    text = open(path, encoding="utf-8").read()
    fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)

    def styleable(match):
        seen = set()

        def attr(a):
            name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if not name.startswith("android:"):
                return a.group(0)
            if name in seen:
                return ""
            seen.add(name)
            return '<attr name="%s"/>' % name
        return re.sub(r"<attr\b[^>]*?/>", attr, match.group(0))
    fixed = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, fixed, flags=re.S)
    if fixed != text:
        open(path, "w", encoding="utf-8").write(fixed)


res_dirs = [os.path.abspath("src/main/res")]
packages = []
ids = set()
for lib in sorted(glob.glob(os.path.join(target, "libs", "*"))):
    if lib.endswith(".jar"):
        unpack_classes(lib, classes)
        continue
    unpacked = os.path.join(target, "aar", os.path.basename(lib)[:-4])
    with zipfile.ZipFile(lib) as z:
        z.extractall(unpacked)
    for jar in [os.path.join(unpacked, "classes.jar")] + glob.glob(os.path.join(unpacked, "libs", "*.jar")):
        if os.path.exists(jar):
            unpack_classes(jar, classes)
    res = os.path.join(unpacked, "res")
    if os.path.isdir(res):
        res_dirs.append(res)
        for values in glob.glob(os.path.join(res, "values*", "*.xml")):
            fix_values(values)
        for xml in glob.glob(os.path.join(res, "layout*", "*.xml")) + glob.glob(os.path.join(res, "menu*", "*.xml")):
            ids.update(re.findall(r'"@\+id/([A-Za-z0-9_]+)"', open(xml, encoding="utf-8").read()))
    r_txt = os.path.join(unpacked, "R.txt")
    if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
        manifest = open(os.path.join(unpacked, "AndroidManifest.xml"), encoding="utf-8").read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
for lib in glob.glob(os.path.join(target, "test-libs", "*.aar")):
    with zipfile.ZipFile(lib) as z:
        unpacked = os.path.join(target, "aar", os.path.basename(lib)[:-4])
        z.extract("classes.jar", unpacked)
    unpack_classes(os.path.join(unpacked, "classes.jar"), test_classes)

# Some library layouts name an @id before the layout that declares it: declare them all up front.
ids_res = os.path.join(target, "aar", "ids", "res")
os.makedirs(os.path.join(ids_res, "values"), exist_ok=True)
with open(os.path.join(ids_res, "values", "ids.xml"), "w", encoding="utf-8") as out:
    out.write("<resources>\n%s</resources>\n"
              % "".join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)))
res_dirs.append(ids_res)

generated = os.path.join(target, "generated-sources", "r")
os.makedirs(generated, exist_ok=True)
apk = os.path.join(target, "resources.ap_")
manifest = os.path.abspath("src/main/AndroidManifest.xml")
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", "/usr/share/android-framework-res/framework-res.apk",
           "-J", generated, "-F", apk, "--extra-packages", ":".join(packages)]
for res in res_dirs:
    command += ["-S", res]
subprocess.run(command, check=True)

config = os.path.join(test_classes, "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as out:
    out.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.dortanex\n"
              % (apk, manifest))
