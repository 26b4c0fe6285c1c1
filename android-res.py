#!/usr/bin/env python3
"""Android resources for a Maven build, run from the project dir in generate-sources, after
maven-dependency-plugin listed the AARs' paths in target/aars.txt and unpacked android-all's
resources.arsc + AndroidManifest.xml to target/android-framework/.
 1. unzip each AAR to target/aar/<name>/ and its classes.jar (+ libs/*.jar) into target/classes
    (when the list of AARs changed: start again from empty target/aar and target/classes)
 2. rewrite the aapt2-only bits of AAR resources that Debian's aapt (v1) rejects
 3. aapt: src/main/res + AAR res -> target/resources.ap_ (for Robolectric) and R.txt
 4. R.java from R.txt: the app's R with every symbol, each AAR package's R with the symbols of its R.txt
    Before that, the sources not on excluded-sources.txt are linked into target/included.
"""
import glob, io, os, re, shutil, subprocess, zipfile
T = 'target'

# Sources that do not compile yet stay out of the build: excluded-sources.txt lists them (a path a
# line, relative to src/main/java; a folder stands for all below it). Every other file is linked
# into target/included, the build's source directory, so javac and kotlinc alike see only those.
SRC = 'src/main/java'
skip = [l.strip().rstrip('/') for l in open('excluded-sources.txt') if l.strip() and not l.startswith('#')]
shutil.rmtree(T + '/included', ignore_errors=True)
for root, _, names in os.walk(SRC):
    for n in names:
        rel = os.path.relpath(os.path.join(root, n), SRC)
        if any(rel == s or rel.startswith(s + '/') for s in skip): continue
        os.makedirs(os.path.dirname(os.path.join(T, 'included', rel)), exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(root, n)), os.path.join(T, 'included', rel))

def fix_res(res):
    files = glob.glob(res + '/**/*.xml', recursive=True)
    macros = {}
    for f in files:
        if '/values' in f:
            macros.update(re.findall(r'<macro name="([^"]+)">\s*([^<]*?)\s*</macro>', open(f, encoding='utf-8').read()))
    for _ in range(5):  # macros that name macros
        macros = {n: re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), v) for n, v in macros.items()}
    def dedupe(m):  # aapt rejects an attr listed twice in one declare-styleable
        seen = set()
        def one(a):
            if a.group(1) in seen: return ''
            seen.add(a.group(1)); return a.group(0)
        return re.sub(r'<attr\b[^>]*?name="([^"]+)"[^>]*/>', one, m.group(0))
    for f in files:
        s = o = open(f, encoding='utf-8').read()
        if '/values' in f:
            s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
            s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
            s = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, s, flags=re.S)
        else:
            s = s.replace('"@id/', '"@+id/')  # aapt wants an id declared before it is used
        s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
        if s != o: open(f, 'w', encoding='utf-8').write(s)

def read_rtxt(path):  # [(type, name, line)]
    out = []
    for line in open(path):
        p = line.split(None, 3)
        if len(p) == 4: out.append((p[1], p[2], line))
    return out

def write_r(pkg, symbols, final):
    by_type = {}
    for (typ, name, line) in symbols:
        jt, _, _, value = line.strip().split(None, 3)
        by_type.setdefault(typ, {})[name] = (jt, value)
    d = os.path.join(T, 'generated-sources/r', *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    mod = 'public static final ' if final else 'public static '
    with open(os.path.join(d, 'R.java'), 'w') as w:
        w.write('package %s;\npublic final class R {\n' % pkg)
        for typ, fields in sorted(by_type.items()):
            w.write('  public static final class %s {\n' % typ)
            for name, (jt, value) in fields.items():
                w.write('    %s%s %s = %s;\n' % (mod, jt, name, value.replace('{', 'new int[]{') if jt == 'int[]' else value))
            w.write('  }\n')
        w.write('}\n')

aars = list(p for p in open(T + '/aars.txt').read().strip().split(os.pathsep) if p)
if not os.path.isfile(T + '/aar/list') or open(T + '/aar/list').read() != '\n'.join(aars):
    shutil.rmtree(T + '/aar', ignore_errors=True); shutil.rmtree(T + '/classes', ignore_errors=True)
    os.makedirs(T + '/aar'); open(T + '/aar/list', 'w').write('\n'.join(aars))
res_dirs, libs = ['src/main/res'], []
for aar in aars:
    d = os.path.join(T, 'aar', os.path.basename(aar)[:-4])
    if not os.path.isdir(d):
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
            for n in z.namelist():
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    zipfile.ZipFile(io.BytesIO(z.read(n))).extractall(T + '/classes')
        if os.path.isdir(d + '/res'): fix_res(d + '/res')
    if os.path.isdir(d + '/res') and os.listdir(d + '/res'): res_dirs.append(d + '/res')
    m = re.search(r'package="([^"]+)"', open(d + '/AndroidManifest.xml', encoding='utf-8').read())
    if m and os.path.isfile(d + '/R.txt') and os.path.getsize(d + '/R.txt'): libs.append((m.group(1), d + '/R.txt'))

os.makedirs(T + '/aapt', exist_ok=True)
subprocess.run(['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
                '-M', 'src/main/AndroidManifest.xml', '-I', T + '/android-framework',
                *[a for r in res_dirs for a in ('-S', r)],
                *(['-A', 'src/main/assets'] if os.path.isdir('src/main/assets') else []),
                '-J', T + '/aapt', '--output-text-symbols', T + '/aapt', '-F', T + '/resources.ap_'], check=True)
app_pkg = re.search(r'package="([^"]+)"', open('src/main/AndroidManifest.xml').read()).group(1)
all_syms = read_rtxt(T + '/aapt/R.txt')
write_r(app_pkg, all_syms, True)
index = {(t, n): (t, n, l) for (t, n, l) in all_syms}
wanted = {}
for pkg, rtxt in libs:
    if pkg == app_pkg: continue
    for (t, n, _) in read_rtxt(rtxt):
        if (t, n) in index: wanted.setdefault(pkg, {})[(t, n)] = index[(t, n)]
for pkg, syms in wanted.items():
    write_r(pkg, syms.values(), False)
