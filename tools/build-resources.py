#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (after the AARs are copied into target/aar-files/).

1. Puts every AAR's classes.jar (and its libs/*.jar) on the class path: unpacked into target/classes.
2. Links the resources with Debian's aapt2 against framework-res.apk (API 29): each library's res
   (a copy, with Material's @macro/ references expanded, the -v30..-v35 folders left out and
   androidx.core's android:lStar attr renamed) and src/main/res. Out: target/resources.ap_ (what
   Robolectric loads) and target/generated-sources/r (R of com.velvitor and of each library package).
   Ids named in src/main/res/values/public.xml keep their values.
3. Writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
4. Links the .kt and .java files that the build compiles (the tree less pom.xml's exclude list) into
   target/kotlin-sources and target/kotlin-java-sources, for the Kotlin compiler.
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
AAPT2 = os.environ.get('AAPT2', '/usr/lib/android-sdk/build-tools/debian/aapt2')
FRAMEWORK = os.environ.get('FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
SKIP_QUALIFIER = re.compile(r'-v3[0-5](-|$)')


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(' '.join(cmd) + '\n' + r.stdout + r.stderr)
        sys.exit(r.returncode)


def stale(stamp, *sources):
    if not os.path.exists(stamp):
        return True
    t = os.path.getmtime(stamp)
    return any(os.path.getmtime(s) > t for s in sources if os.path.exists(s))


def aars():
    """Each AAR that Maven copied into target/aar-files, unpacked into target/aar/<name>."""
    files, base = os.path.join(T, 'aar-files'), os.path.join(T, 'aar')
    for f in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        d = os.path.join(base, f[:-4])
        if f.endswith('.aar') and stale(d, os.path.join(files, f)):
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(files, f)) as z:
                z.extractall(d)
    return sorted(os.path.join(base, d) for d in os.listdir(base)) if os.path.isdir(base) else []


def unpack_classes():
    out = os.path.join(T, 'classes')
    os.makedirs(out, exist_ok=True)
    for aar in aars():
        stamp = os.path.join(T, 'aar-stamps', os.path.basename(aar) + '.classes')
        if not stale(stamp, aar):
            continue
        jars = [os.path.join(aar, 'classes.jar')]
        libs = os.path.join(aar, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for j in jars:
            if os.path.exists(j):
                with zipfile.ZipFile(j) as z:
                    z.extractall(out, [n for n in z.namelist() if not n.startswith('META-INF/')])
        os.makedirs(os.path.dirname(stamp), exist_ok=True)
        open(stamp, 'w').close()


def macros(res):
    values = {}
    for f in ('values/values.xml',):
        p = os.path.join(res, f)
        if os.path.exists(p):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()):
                values[m.group(1)] = m.group(2).strip()
    def expand(v, depth=0):
        m = re.fullmatch(r'@macro/(\S+)', v)
        return expand(values[m.group(1)], depth + 1) if m and m.group(1) in values and depth < 20 else v
    return {k: expand(v) for k, v in values.items()}


def fixed_res_copy(aar, dest):
    """A copy of the library's res that Debian's aapt2 (API 29) links."""
    src = os.path.join(aar, 'res')
    shutil.rmtree(dest, ignore_errors=True)
    table = macros(src)
    for d in os.listdir(src):
        if SKIP_QUALIFIER.search(d):
            continue
        os.makedirs(os.path.join(dest, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dest, d, f)
            if not f.endswith('.xml'):
                shutil.copyfile(s, t)
                continue
            text = open(s, encoding='utf-8').read()
            if table:
                text = re.sub(r'@macro/([\w.]+)', lambda m: table.get(m.group(1), m.group(0)), text)
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
            text = text.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')
            open(t, 'w', encoding='utf-8').write(text)


def link_resources():
    compiled = os.path.join(T, 'res-compiled')
    os.makedirs(compiled, exist_ok=True)
    lib_zips, packages = [], []
    for aar in aars():
        name = os.path.basename(aar)
        man = os.path.join(aar, 'AndroidManifest.xml')
        if os.path.exists(man):
            pkg = ET.parse(man).getroot().get('package')
            if pkg and pkg not in packages:
                packages.append(pkg)
        res = os.path.join(aar, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        z = os.path.join(compiled, name + '.zip')
        if stale(z, aar):
            copy = os.path.join(T, 'res-libs', name)
            fixed_res_copy(aar, copy)
            if os.path.exists(z):
                os.remove(z)
            run(AAPT2, 'compile', '--dir', copy, '-o', z)
        lib_zips.append(z)
    app_zip = os.path.join(compiled, 'app.zip')
    if os.path.exists(app_zip):
        os.remove(app_zip)
    app_res = os.path.join(ROOT, 'src/main/res')
    cmd = [AAPT2, 'link', '-I', FRAMEWORK, '--manifest', MANIFEST, '--auto-add-overlay',
           '-o', os.path.join(T, 'resources.ap_'), '--java', os.path.join(T, 'generated-sources/r'),
           '--custom-package', 'com.velvitor', '--extra-packages', ':'.join(packages), '--no-version-vectors']
    for z in lib_zips:
        cmd += ['-R', z]
    if os.path.isdir(app_res):
        run(AAPT2, 'compile', '--dir', app_res, '-o', app_zip)
        cmd += ['-R', app_zip]
    shutil.rmtree(os.path.join(T, 'generated-sources/r'), ignore_errors=True)
    os.makedirs(os.path.join(T, 'generated-sources/r'))
    run(*cmd)


def test_config():
    d = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={MANIFEST}\n')
        f.write(f'android_resource_apk={os.path.join(T, "resources.ap_")}\n')
        f.write('android_custom_package=com.velvitor\n')


def excluded():
    pom = open(os.path.join(ROOT, 'pom.xml'), encoding='utf-8').read()
    block = re.search(r'<excludes>(.*?)</excludes>', pom, re.S)
    return set(re.findall(r'<exclude>\s*([^<\s]+)\s*</exclude>', block.group(1) if block else ''))


def link_sources():
    """Kotlin sees the same files as javac: the tree less the exclude list."""
    skip = excluded()
    for kind, ext in (('kotlin-sources', '.kt'), ('kotlin-java-sources', '.java')):
        dest = os.path.join(T, kind)
        shutil.rmtree(dest, ignore_errors=True)
        for base in ('src/main/java', 'stubs', 'target/generated-sources/r'):
            top = os.path.join(ROOT, base)
            for dirpath, _, files in os.walk(top):
                for f in files:
                    rel = os.path.relpath(os.path.join(dirpath, f), top)
                    if f.endswith(ext) and rel not in skip:
                        t = os.path.join(dest, rel)
                        os.makedirs(os.path.dirname(t), exist_ok=True)
                        os.symlink(os.path.join(dirpath, f), t)
        os.makedirs(dest, exist_ok=True)


if __name__ == '__main__':
    unpack_classes()
    link_resources()
    test_config()
    link_sources()
