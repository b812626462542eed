#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Copies src/main/java, less the files that build/left-out.txt lists, into <build>/included-src (hard links).
2. Unpacks the classes of every AAR that Maven copied into <build>/aars (<build>/aars-test for test-only ones)
   into <build>/classes (<build>/test-classes), where both class paths already look.
3. Copies each AAR's res/ into <build>/aar-res, rewritten for Debian's aapt v1 (API 29), and runs one aapt over
   src/main/res and all of them: R for com.kakao.rocket, each library package and each package that
   build/r-packages.txt lists (compiled here by javac into <build>/classes, so that Kotlin reads classes, not
   50 MB of sources), and <build>/resources.ap_ for Robolectric's binary resource mode.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT, BUILD, LEFT_OUT = sys.argv[1], sys.argv[2], sys.argv[3]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
AAPT_NS = 'http://schemas.android.com/aapt'


def glob_regex(pattern):
    out = ''
    i = 0
    while i < len(pattern):
        if pattern.startswith('**', i):
            out += '.*'
            i += 2
        elif pattern[i] == '*':
            out += '[^/]*'
            i += 1
        elif pattern[i] == '?':
            out += '[^/]'
            i += 1
        else:
            out += re.escape(pattern[i])
            i += 1
    return re.compile(out + ('.*' if pattern.endswith('/') else '') + '$')


def included_sources():
    patterns = []
    for line in open(LEFT_OUT, encoding='utf-8'):
        line = line.strip()
        if line and not line.startswith('#'):
            patterns.append(glob_regex(line))
    src = os.path.join(ROOT, 'src/main/java')
    dst = os.path.join(BUILD, 'included-src')
    shutil.rmtree(dst, ignore_errors=True)
    kept = left = 0
    for folder, _, files in os.walk(src):
        for name in files:
            path = os.path.join(folder, name)
            rel = os.path.relpath(path, src)
            if any(p.match(rel) for p in patterns):
                left += 1
                continue
            target = os.path.join(dst, rel)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            try:
                os.link(path, target)
            except OSError:
                shutil.copy2(path, target)
            kept += 1
    print(f'[prepare] sources: {kept} in the build, {left} left out ({LEFT_OUT})')


# Libraries built on the pre-androidx support packages get their class references moved to androidx, as the
# Android Gradle plugin's Jetifier does (sqlbrite 3 was published against android.arch.persistence.db).
RELOCATE = {'sqlbrite-': [(b'android/arch/persistence/db/', b'androidx/sqlite/db/')]}


def relocate(data, moves):
    """Rewrites the class file's UTF-8 constants (class names and descriptors) by the given prefix moves."""
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], 'big')
    pos, index = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], 'big')
            text = data[pos + 3:pos + 3 + length]
            for old, new in moves:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            pos += 3 + length
        else:
            size = sizes[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
        index += 2 if tag in (5, 6) else 1
    return bytes(out + data[pos:])


def unpack_classes(aar_dir, out_dir):
    os.makedirs(out_dir, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(aar_dir, '*.aar'))):
        stamp = os.path.join(out_dir, '.aar-' + os.path.basename(aar) + '.done')
        if os.path.exists(stamp):
            continue
        moves = [m for key, ms in RELOCATE.items() if os.path.basename(aar).startswith(key) for m in ms]
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    with z.open(entry) as f, zipfile.ZipFile(f) as jar:
                        for member in jar.namelist():
                            if member.upper().startswith('META-INF/') and not member.startswith('META-INF/services/') \
                                    and not member.endswith('.kotlin_module'):
                                continue
                            if member.endswith('/'):
                                continue
                            if moves and member.endswith('.class'):
                                target = os.path.join(out_dir, member)
                                os.makedirs(os.path.dirname(target), exist_ok=True)
                                open(target, 'wb').write(relocate(jar.read(member), moves))
                            else:
                                jar.extract(member, out_dir)
        open(stamp, 'w').close()


def framework_attrs():
    cache = os.path.join(BUILD, 'framework-attrs.txt')
    if not os.path.exists(cache):
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r' android:attr/(\w+):', out)))
        open(cache, 'w').write('\n'.join(names))
    return set(open(cache).read().split())


ATTRS = None
DEFINED = set()
BROAD = 'reference|string|integer|boolean|color|float|dimension|fraction'


def fix_values(text, macros):
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value)
    text = re.sub(r'<macro\b[^>]*>.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">\s*([-\d.]+%)\s*</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)

    def styleable(m):
        seen = set()

        def attr(a):
            full = a.group(0)
            name = re.search(r'name="([^"]+)"', full).group(1)
            if name in seen:
                return ''
            seen.add(name)
            if name.startswith('android:'):
                short = name[8:]
                if short not in ATTRS:
                    return f'<attr name="legacy_android_{short}" format="{BROAD}"/>'
                return re.sub(r'\s+format="[^"]*"', '', full)
            return full
        return re.sub(r'<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>', attr, m.group(0), flags=re.S)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)

    def once(m, inside):
        full = m.group(0)
        name = re.search(r'name="([^"]+)"', full).group(1)
        if name.startswith('android:') or ('format=' not in full and '</attr>' not in full):
            return full
        if name in DEFINED:
            return f'<attr name="{name}"/>' if inside else ''
        DEFINED.add(name)
        return full
    attr_re = r'<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>'
    parts = re.split(r'(<declare-styleable\b.*?</declare-styleable>)', text, flags=re.S)
    text = ''.join(re.sub(attr_re, lambda m: once(m, part.startswith('<declare-styleable')), part, flags=re.S)
                   for part in parts)

    def item(m):
        name = m.group(1)
        return '' if name.startswith('android:') and name[8:] not in ATTRS else m.group(0)
    text = re.sub(r'<item name="([^"]+)"[^>]*>[^<]*</item>', item, text)
    return text


def fix_xml(text):
    def attr(m):
        return '' if m.group(1) not in ATTRS else m.group(0)
    return re.sub(r'\s+android:(\w+)="[^"]*"', attr, text)


def inline_aapt_attrs(path, res_dir, counter):
    ET.register_namespace('android', ANDROID_NS)
    ET.register_namespace('aapt', AAPT_NS)
    ET.register_namespace('app', 'http://schemas.android.com/apk/res-auto')
    tree = ET.parse(path)
    base = os.path.splitext(os.path.basename(path))[0]
    for parent in tree.iter():
        for child in list(parent):
            if child.tag == f'{{{AAPT_NS}}}attr':
                counter[0] += 1
                inner = list(child)[0]
                name = f'{base}_inline_{counter[0]}'
                folder = os.path.join(res_dir, 'drawable')
                os.makedirs(folder, exist_ok=True)
                target = os.path.join(folder, name + '.xml')
                ET.ElementTree(inner).write(target, encoding='utf-8', xml_declaration=True)
                attr_name = child.get('name')
                ns, _, local = attr_name.partition(':')
                key = f'{{{ANDROID_NS}}}{local}' if ns == 'android' else local
                parent.set(key, f'@drawable/{name}')
                parent.remove(child)
    tree.write(path, encoding='utf-8', xml_declaration=True)


def extract_res(aar, out_root):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(out_root, name)
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        manifest = z.read('AndroidManifest.xml').decode('utf-8') if 'AndroidManifest.xml' in names else ''
        package = re.search(r'package="([^"]+)"', manifest)
        rtxt = z.read('R.txt').decode('utf-8') if 'R.txt' in names else ''
        res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
        if not res and not rtxt.strip():
            return None
        shutil.rmtree(out, ignore_errors=True)
        for n in res:
            folder = n.split('/')[1]
            v = re.search(r'-v(\d+)(?:-|$)', folder)
            if v and int(v.group(1)) > 29:
                continue
            z.extract(n, out)
    res_dir = os.path.join(out, 'res')
    macros = {}
    for path in glob.glob(os.path.join(res_dir, 'values*', '*.xml')):
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(path, encoding='utf-8').read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
    counter = [0]
    for path in glob.glob(os.path.join(res_dir, '*', '*.xml')):
        folder = os.path.basename(os.path.dirname(path))
        text = open(path, encoding='utf-8').read()
        if folder.startswith('values'):
            text = fix_values(text, macros)
        else:
            text = fix_xml(text)
            for mname, value in macros.items():
                text = text.replace('@macro/' + mname, value)
            if folder.startswith('layout'):
                text = re.sub(r'"@id/', '"@+id/', text)
        open(path, 'w', encoding='utf-8').write(text)
        if 'aapt:attr' in text:
            inline_aapt_attrs(path, res_dir, counter)
    return {'res': res_dir if os.path.isdir(res_dir) else None, 'package': package.group(1) if package else None,
            'rtxt': rtxt}


def tidy_r(path):
    """Strips aapt's javadoc from an R.java and gives the stand-in attrs' styleable fields their library names."""
    text = open(path, encoding='utf-8').read()
    text = re.sub(r'/\*\*.*?\*/\s*', '', text, flags=re.S)
    text = re.sub(r'(\w+)_legacy_android_(\w+)\s*=', r'\1_android_\2 =', text)
    open(path, 'w', encoding='utf-8').write(text)
    return text


def library_r(table, package, rtxt, gen):
    """A library's R: the fields its R.txt lists, with the values aapt gave them in the app's table (0 where
    aapt made none, e.g. the library's v31-only resources)."""
    types = {}
    for line in rtxt.splitlines():
        parts = line.split(None, 3)
        if len(parts) < 3:
            continue
        kind, rtype, name = parts[0], parts[1], parts[2]
        value = table.get((rtype, name), '{}' if kind == 'int[]' else '0')
        decl = 'int[]' if kind == 'int[]' else 'int'
        types.setdefault(rtype, {})[name] = f'        public static {decl} {name} = {value};'
    body = ''.join(f'    public static final class {rtype} {{\n' + '\n'.join(fields.values()) + '\n    }\n'
                   for rtype, fields in sorted(types.items()))
    path = os.path.join(gen, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write(f'package {package};\n\npublic final class R {{\n{body}}}\n')


def read_table(text):
    table = {}
    for cls in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', text, re.S):
        for m in re.finditer(r'public static (?:final )?int(?:\[\])? (\w+)\s*=\s*(\{[^}]*\}|[^;]+);', cls.group(2)):
            table[(cls.group(1), m.group(1))] = m.group(2).strip()
    return table


def resources():
    global ATTRS
    ATTRS = framework_attrs()
    stamp_src = []
    libs = []
    for aar_dir in ('aars', 'aars-test'):
        for aar in sorted(glob.glob(os.path.join(BUILD, aar_dir, '*.aar'))):
            stamp_src.append(aar)
    digest = hashlib.sha1(('\n'.join(stamp_src) + open(__file__).read()).encode()).hexdigest()
    res_root = os.path.join(BUILD, 'aar-res')
    stamp = os.path.join(res_root, '.done-' + digest)
    info_file = os.path.join(res_root, 'libs.txt')
    if not os.path.exists(stamp):
        for path in glob.glob(os.path.join(ROOT, 'src/main/res/values*/*.xml')):
            for m in re.finditer(r'<attr\b[^>]*?name="([^"]+)"[^>]*?(?:format=|>\s*<(?:enum|flag))', open(path, encoding='utf-8').read()):
                DEFINED.add(m.group(1))
        shutil.rmtree(res_root, ignore_errors=True)
        os.makedirs(res_root)
        rows = []
        for aar in stamp_src:
            info = extract_res(aar, res_root)
            if info and info['package']:
                rtxt_path = os.path.join(res_root, os.path.basename(aar)[:-4] + '.R.txt')
                open(rtxt_path, 'w').write(info['rtxt'])
                rows.append(f"{info['package']}\t{info['res'] or ''}\t{rtxt_path}")
        open(info_file, 'w').write('\n'.join(rows))
        open(stamp, 'w').close()
    for row in open(info_file).read().splitlines():
        package, res, rtxt = row.split('\t')
        libs.append((package, res, rtxt))

    packages = []
    own = os.path.join(ROOT, 'build/r-packages.txt')
    if os.path.exists(own):
        packages += [l.strip() for l in open(own) if l.strip() and not l.startswith('#')]
    gen = os.path.join(BUILD, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-J', gen, '-F', os.path.join(BUILD, 'resources.ap_'), '--custom-package', 'com.kakao.rocket']
    if os.path.isdir(os.path.join(ROOT, 'src/main/res')):
        cmd += ['-S', os.path.join(ROOT, 'src/main/res')]
    for _, res, _ in libs:
        if res:
            cmd += ['-S', res]
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    # The libraries' assets (e.g. threetenabp's time-zone data) go into the same package, as Gradle merges them.
    assets = os.path.join(BUILD, 'aar-assets')
    shutil.rmtree(assets, ignore_errors=True)
    for aar in stamp_src:
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name.startswith('assets/') and not name.endswith('/'):
                    z.extract(name, os.path.join(assets, os.path.basename(aar)))
    merged = os.path.join(assets, 'merged')
    for lib in sorted(glob.glob(os.path.join(assets, '*.aar'))):
        shutil.copytree(os.path.join(lib, 'assets'), merged, dirs_exist_ok=True)
    if os.path.isdir(merged):
        cmd += ['-A', merged]
    # The app's own assets: the photo filters' catalogs.
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        cmd += ['-A', os.path.join(ROOT, 'src/main/assets')]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr[-20000:])
        sys.exit('[prepare] aapt failed')
    for path in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        text = tidy_r(path)
        if path == os.path.join(gen, 'com', 'kakao', 'rocket', 'R.java'):
            table = read_table(text)
    rtxt_by_package = {}
    for package, _, rtxt in libs:
        rtxt_by_package[package] = rtxt_by_package.get(package, '') + open(rtxt).read()
    for package, rtxt in rtxt_by_package.items():
        if package not in packages and package != 'com.kakao.rocket' and rtxt.strip():
            library_r(table, package, rtxt, gen)
    print(f'[prepare] aapt: R for com.kakao.rocket, {len(packages)} more own packages and {len(rtxt_by_package)} libraries')
    sources = sorted(glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True))
    digest = hashlib.sha1(b''.join(open(s, 'rb').read() for s in sources)).hexdigest()
    stamp = os.path.join(BUILD, 'r-classes.sha1')
    if not os.path.exists(stamp) or open(stamp).read() != digest:
        subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-source', '17', '-target', '17',
                        '-d', os.path.join(BUILD, 'classes')] + sources, check=True)
        open(stamp, 'w').write(digest)

    config = os.path.join(BUILD, 'test-classes/com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    open(config, 'w').write(
        f"android_resource_apk={os.path.join(BUILD, 'resources.ap_')}\n"
        f"android_merged_manifest={os.path.join(ROOT, 'src/main/AndroidManifest.xml')}\n"
        "android_custom_package=com.kakao.rocket\n")


if __name__ == '__main__':
    included_sources()
    unpack_classes(os.path.join(BUILD, 'aars'), os.path.join(BUILD, 'classes'))
    unpack_classes(os.path.join(BUILD, 'aars-test'), os.path.join(BUILD, 'test-classes'))
    resources()
