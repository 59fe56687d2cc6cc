#!/usr/bin/env python3
"""Run by Maven (generate-sources) before the compilers.

1. Unzips the classes of each AAR that the pom copied into target/aars/main (target/aars/test)
   into target/classes (target/test-classes), the folders the compilers, surefire and exec read.
2. Copies the AARs' resources, rewritten where Debian's aapt 1 can't read them, and runs aapt over
   src/main/res and them: R.java for the app and for each AAR package, and the resource APK that
   Robolectric loads (target/test-classes/com/android/tools/test_config.properties names it).
3. Links the sources that are in the build into target/selected-sources: every file under
   src/main/java except those that the README's "Left out of the build" section names.
"""
import fnmatch
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
JAVA = os.path.join(BASE, 'src', 'main', 'java')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# aapt links against API 29's framework: resources of later API levels are dropped.
MAX_API = 29


def unzip_classes(aar, out):
    """Unzips classes.jar and libs/*.jar of one AAR into out, once per AAR file. The stamp lists
    the files it wrote."""
    stamp = os.path.join(TARGET, 'aar-stamps', os.path.basename(aar))
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
        with open(stamp) as f:
            listed = f.read()
        if listed:
            return listed.split('\n')
    written = []
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with z.open(name) as jar_file:
                    jar_path = os.path.join(TARGET, 'aar-jar.tmp')
                    with open(jar_path, 'wb') as f:
                        shutil.copyfileobj(jar_file, f)
                with zipfile.ZipFile(jar_path) as jar:
                    for entry in jar.namelist():
                        # Kotlin needs the module files to see top-level functions.
                        if entry.startswith('META-INF/') and not entry.endswith('.kotlin_module'):
                            continue
                        if not entry.endswith('/'):
                            jar.extract(entry, out)
                            written.append(entry)
                os.remove(jar_path)
    os.makedirs(os.path.dirname(stamp), exist_ok=True)
    with open(stamp, 'w') as f:
        f.write('\n'.join(written))
    return written


def remove_stale_classes(out, keep):
    """Deletes what an earlier compile left in out: the compilers write every class again, and a
    class whose source has left the build would otherwise stay on the class path."""
    for root, _, files in os.walk(out):
        for file in files:
            path = os.path.join(root, file)
            if os.path.relpath(path, out).replace(os.sep, '/') not in keep:
                os.remove(path)


def aar_package(z):
    manifest = z.read('AndroidManifest.xml').decode('utf-8')
    return re.search(r'package="([^"]+)"', manifest).group(1)


def api_level(folder):
    match = re.search(r'-v(\d+)(-|$)', folder)
    return int(match.group(1)) if match else 0


def fix_values(text):
    """Rewrites what aapt 1 rejects in newer AAR values files."""
    # android:lStar (API 31) is unknown to the API 29 framework: an own attribute under a name
    # that keeps the styleable field androidx.core reads (ColorStateListItem_android_lStar).
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr format="float" name="android_lStar"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    # Re-declared android: attributes take no format.
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    # Fractions written as dimensions.
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    # One attribute twice in one styleable.
    def dedupe(match):
        seen = set()
        lines = []
        for line in match.group(0).split('\n'):
            name = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if name:
                if name.group(1) in seen:
                    continue
                seen.add(name.group(1))
            lines.append(line)
        return '\n'.join(lines)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)


def copy_res(z, out, macros):
    for name in z.namelist():
        if not name.startswith('res/') or name.endswith('/'):
            continue
        folder = name.split('/')[1]
        if api_level(folder) > MAX_API:
            continue
        data = z.read(name)
        if name.endswith('.xml'):
            text = data.decode('utf-8')
            if folder.startswith('values'):
                for key, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[key] = value
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
                text = fix_values(text)
            else:
                text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
                if folder.startswith('layout'):
                    text = text.replace('"@id/', '"@+id/')
            data = text.encode('utf-8')
        path = os.path.join(out, name[len('res/'):])
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'wb') as f:
            f.write(data)


def resolve_macros(res_dirs, macros):
    for res in res_dirs:
        for root, _, files in os.walk(res):
            for file in files:
                if not file.endswith('.xml'):
                    continue
                path = os.path.join(root, file)
                with open(path, encoding='utf-8') as f:
                    text = f.read()
                if '@macro/' not in text:
                    continue
                for _ in range(3):
                    text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(text)


def resources(aars):
    res_root = os.path.join(TARGET, 'aar-res')
    shutil.rmtree(res_root, ignore_errors=True)
    res_dirs, packages, macros = [], [], {}
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            names = set(z.namelist())
            package = aar_package(z)
            if 'R.txt' in names and z.read('R.txt').strip() and package not in packages:
                packages.append(package)
            if any(n.startswith('res/') and not n.endswith('/') for n in names):
                out = os.path.join(res_root, os.path.basename(aar)[:-4])
                copy_res(z, out, macros)
                res_dirs.append(out)
    resolve_macros(res_dirs, macros)
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, 'resources.ap_')
    manifest = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
               '-I', FRAMEWORK, '-S', os.path.join(BASE, 'src', 'main', 'res')]
    for res in res_dirs:
        command += ['-S', res]
    command += ['-J', gen, '-F', apk]
    if packages:
        command += ['--extra-packages', ':'.join(packages)]
    result = subprocess.run(command, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt failed')
    alias_lstar(gen)
    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={apk}\n'
                f'android_merged_manifest={manifest}\n'
                f'android_merged_assets={os.path.join(BASE, "src", "main", "assets")}\n'
                'android_custom_package=com.vellator.instasave\n')


def alias_lstar(gen):
    """Gives each styleable whose android:lStar aapt dropped (API 29 has none) that index under
    the name the AARs' code reads, pointing at the styleable's own lStar, which means the same."""
    for root, _, files in os.walk(gen):
        for file in files:
            path = os.path.join(root, file)
            with open(path, encoding='utf-8') as f:
                text = f.read()
            missing = [m for m in re.finditer(r'public static final int (\w+)_lStar = (\d+);', text)
                       if f'int {m.group(1)}_android_lStar' not in text]
            for m in reversed(missing):
                alias = f'\n        public static final int {m.group(1)}_android_lStar = {m.group(2)};'
                text = text[:m.end()] + alias + text[m.end():]
            if missing:
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(text)


def left_out():
    """The paths and globs of the README's "Left out of the build" list, under src/main/java."""
    patterns = []
    inside = False
    with open(os.path.join(BASE, 'README.md'), encoding='utf-8') as f:
        for line in f:
            if line.startswith('## '):
                inside = line.strip() == '## Left out of the build'
            elif inside and line.startswith('- '):
                patterns += re.findall(r'`([^`]+)`', line.split(':')[0])
    return patterns


def excluded(path, patterns):
    for pattern in patterns:
        if pattern.endswith('/'):
            if path.startswith(pattern):
                return True
        elif fnmatch.fnmatchcase(path, pattern):
            return True
    return False


def select_sources():
    out = os.path.join(TARGET, 'selected-sources')
    shutil.rmtree(out, ignore_errors=True)
    patterns = left_out()
    for root, _, files in os.walk(JAVA):
        for file in files:
            path = os.path.relpath(os.path.join(root, file), JAVA).replace(os.sep, '/')
            if not excluded(path, patterns):
                link = os.path.join(out, path)
                os.makedirs(os.path.dirname(link), exist_ok=True)
                os.symlink(os.path.join(root, file), link)


def main():
    aars = sorted(os.path.join(TARGET, 'aars', 'main', f)
                  for f in os.listdir(os.path.join(TARGET, 'aars', 'main')))
    keep = set()
    for aar in aars:
        keep.update(unzip_classes(aar, os.path.join(TARGET, 'classes')))
    remove_stale_classes(os.path.join(TARGET, 'classes'), keep)
    test_dir = os.path.join(TARGET, 'aars', 'test')
    keep = set()
    for aar in sorted(os.listdir(test_dir)) if os.path.isdir(test_dir) else []:
        keep.update(unzip_classes(os.path.join(test_dir, aar), os.path.join(TARGET, 'test-classes')))
    remove_stale_classes(os.path.join(TARGET, 'test-classes'), keep)
    resources(aars)
    select_sources()


if __name__ == '__main__':
    main()
