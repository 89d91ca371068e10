#!/usr/bin/env python3
"""Android build steps that Maven runs (pom.xml) and that can be run by hand (README):

  resources     unpack the libraries' AARs, link the resources with Debian's aapt (R classes, resources.ap_)
  compile       kotlinc (with the kotlinx.android.synthetic plugin), then javac, on the files not in
                build/not-in-build.txt, into target/classes
  test-compile  javac on src/test/java into target/test-classes
  trial         compile every file, listed or not, and write all errors to target/trial/errors.log
  prune         write build/not-in-build.txt anew: every file that does not compile, with what depends on it
"""
import collections
import fcntl
import glob
import os
import re
import shutil
import subprocess
import sys
import time
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
BUILD = os.path.join(TARGET, 'build')
LIST = os.path.join(ROOT, 'build', 'not-in-build.txt')
SOURCE_ROOTS = ['src/main/java', 'stubs']
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
RES = os.path.join(ROOT, 'src', 'main', 'res')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.ixvavel.sixninexiu'
APP_R_PACKAGES = ['com.ixvavel.xjj']
R_GEN = os.path.join(BUILD, 'r-gen')
AAR_CLASSES = os.path.join(BUILD, 'aar-classes')
KOTLIN_CLASSES = os.path.join(BUILD, 'kotlin-classes')
CLASSES = os.path.join(TARGET, 'classes')
TEST_CLASSES = os.path.join(TARGET, 'test-classes')


def read_classpath(name):
    with open(os.path.join(BUILD, name)) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def listed():
    if not os.path.exists(LIST):
        return set()
    with open(LIST) as f:
        return {l.strip() for l in f if l.strip() and not l.startswith('#')}


# Left out on purpose (README): twins of classes that other files already build.
LEFT_OUT = ['src/main/java/com/ixvavel/sixninexiu/fragment/liveroom/' + n for n in (
    'ContributionHideAnimationListener.java', 'ContributionPaddingRunnable.java', 'GiftPopClickListener.java')]
# Second versions of two classes under the same name: the trial skips them too, as they clash with the first.
PIECES_LEFT_OUT = ['src/main/java/com/ixvavel/sixninexiu/fragment/anchor/' + n for n in (
    'FilterReceiver.2.java', 'ListUpdateHandler.2.java')]
LEFT_OUT += PIECES_LEFT_OUT


def write_list(paths):
    with open(LIST, 'w') as f:
        f.write('# Source files not in the build yet (they or what they use do not compile); '
                'see README. Written by python3 build/android.py prune.\n')
        for p in sorted(paths):
            f.write(p + '\n')


def all_sources():
    out = []
    for root in SOURCE_ROOTS:
        for d, _, files in os.walk(os.path.join(ROOT, root)):
            for n in files:
                if n.endswith('.java') or n.endswith('.kt'):
                    out.append(os.path.relpath(os.path.join(d, n), ROOT))
    return sorted(out)


def existing(paths):
    """The paths still on disk (other workers delete and rename files while a trial runs)."""
    return [p for p in paths if os.path.exists(os.path.join(ROOT, p))]


def copy_locked(src, dst):
    """Copies a folder while no compile or relink holds the build lock."""
    with open(os.path.join(BUILD, '.lock'), 'w') as lock:
        fcntl.flock(lock, fcntl.LOCK_EX)
        shutil.rmtree(dst, ignore_errors=True)
        shutil.copytree(src, dst)


def generated_sources(root=R_GEN):
    out = []
    for d, _, files in os.walk(root):
        out += [os.path.join(d, n) for n in files if n.endswith('.java')]
    return out


# ---------------------------------------------------------------- resources

def aar_dirs():
    aars = os.path.join(BUILD, 'aars')
    out = []
    for n in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if n.endswith('.aar'):
            out.append((os.path.join(aars, n), os.path.join(BUILD, 'aar', n[:-4])))
    return out


def unpack_aars():
    stamp = os.path.join(AAR_CLASSES, '.unpacked')
    fresh = not os.path.exists(stamp)
    for aar, d in aar_dirs():
        if not os.path.isdir(d):
            fresh = True
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
    if not fresh:
        return
    os.makedirs(AAR_CLASSES, exist_ok=True)
    for _, d in aar_dirs():
        jars = [os.path.join(d, 'classes.jar')]
        libs = os.path.join(d, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, n) for n in sorted(os.listdir(libs)) if n.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for info in z.infolist():
                        if (info.filename.endswith('.class') or info.filename.endswith('.kotlin_module')
                                or info.filename.startswith('META-INF/services/')):
                            z.extract(info, AAR_CLASSES)
    # aapt 1 refuses attributes that constraintlayout 2.x redefines with a format
    # and it reads ids only as <item type="id">
    for _, d in aar_dirs():
        res = os.path.join(d, 'res')
        for values in glob.glob(os.path.join(res, 'values*', '*.xml')):
            with open(values, encoding='utf-8') as f:
                text = f.read()
            fixed = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")', r'\1\2', text)
            fixed = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', fixed)
            fixed = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', fixed)
            if fixed != text:
                with open(values, 'w', encoding='utf-8') as f:
                    f.write(fixed)
    open(stamp, 'w').close()


def library_packages():
    out = []
    for _, d in aar_dirs():
        res = os.path.join(d, 'res')
        manifest = os.path.join(d, 'AndroidManifest.xml')
        if os.path.isdir(res) and os.listdir(res) and os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            if m:
                out.append((m.group(1), res))
    return out


def resources():
    unpack_aars()
    libs = library_packages()
    shutil.rmtree(R_GEN, ignore_errors=True)
    os.makedirs(R_GEN)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-J', R_GEN, '-M', MANIFEST, '-I', FRAMEWORK, '-F', os.path.join(BUILD, 'resources.ap_'),
           '--extra-packages', ':'.join(APP_R_PACKAGES + sorted({p for p, _ in libs}))]
    if os.path.isdir(RES):
        cmd += ['-S', RES]
    for _, res in libs:
        cmd += ['-S', res]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    r = subprocess.run(cmd, cwd=ROOT)
    if r.returncode:
        sys.exit('aapt failed')
    config = os.path.join(BUILD, 'test-config', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (MANIFEST, os.path.join(BUILD, 'resources.ap_'), PACKAGE))
        if os.path.isdir(assets):
            f.write('android_merged_assets=%s\n' % assets)


# ---------------------------------------------------------------- compile

def main_classpath():
    return read_classpath('compile-classpath.txt') + [AAR_CLASSES]


def kotlin(kt, java, classpath, out):
    """Runs kotlinc; returns (ok, errors by file)."""
    if not kt:
        return True, {}
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    tools = os.path.join(BUILD, 'kotlinc')
    jars = [os.path.join(tools, n) for n in sorted(os.listdir(tools))]
    plugin = [j for j in jars if 'kotlin-android-extensions' in os.path.basename(j)][0]
    args = ['-Xplugin=' + plugin,
            '-P', 'plugin:org.jetbrains.kotlin.android:package=' + PACKAGE,
            '-P', 'plugin:org.jetbrains.kotlin.android:variant=main;' + RES,
            # android-all marks findViewById & co. @android.annotation.Nullable; the SDK jar apps build
            # against does not, so Kotlin code calls them without ?.
            '-Xskip-metadata-version-check', '-Xnullability-annotations=@android.annotation:warn',
            '-no-stdlib', '-no-reflect', '-jvm-target', '1.8', '-nowarn', '-cp', os.pathsep.join(classpath), '-d', out]
    args += [os.path.join(ROOT, p) for p in kt + java]
    argfile = os.path.join(BUILD, 'kotlinc-%s.args' % os.path.basename(out))
    with open(argfile, 'w') as f:
        f.write('\n'.join('"%s"' % a.replace('\\', '\\\\') for a in args))
    r = subprocess.run(['java', '-Xmx6g', '-Xss8m', '-cp', os.pathsep.join(jars),
                        'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + argfile],
                       capture_output=True, text=True, cwd=ROOT)
    errors = collections.defaultdict(list)
    index = None
    supertypes = False
    for line in (r.stdout + r.stderr).splitlines():
        m = re.match(r'^(.+?\.(?:kt|java)):(\d+):\d+: error: (.*)$', line)
        c = re.match(r'^\s+class ([\w.$]+), unresolved supertypes: (.*)$', line)
        if m:
            errors[os.path.relpath(m.group(1), ROOT)].append('%s: error: %s' % (m.group(2), m.group(3)))
            supertypes = False
        elif supertypes and c:
            # kotlinc stops at classes whose supertypes are missing: charge the file that declares each
            index = index or declarations(kt + java)
            path = declaring_file(index, c.group(1), '(kotlinc)')
            errors[path].append('0: error: unresolved supertypes: ' + c.group(2))
        elif line.startswith('error: supertypes'):
            supertypes = True
        elif line.startswith('error:') or line.startswith('exception:'):
            d = re.search(r'Failed to analyze declaration (\w+)', line)  # charge the file that declares it
            index = index or (d and declarations(kt + java))
            errors[declaring_file_by_name(index, d.group(1)) if d else '(kotlinc)'].append(line)
            supertypes = False
    return r.returncode == 0, errors


def declarations(paths):
    """Maps each class declared in the files (nested ones too) to its file."""
    out = {}
    for p in paths:
        try:
            text = open(os.path.join(ROOT, p), encoding='utf-8', errors='replace').read()
        except OSError:
            continue
        m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
        package = m.group(1) + '.' if m else ''
        for name in re.findall(r'\b(?:class|interface|object|enum)\s+([A-Za-z_]\w*)', text):
            out.setdefault(package + name, p)
        out.setdefault(package + os.path.basename(p).split('.')[0], p)
    return out


def declaring_file_by_name(index, name):
    files = [p for c, p in index.items() if c.split('.')[-1] == name and p.endswith('.kt')]
    return files[0] if files else '(kotlinc)'


def declaring_file(index, fqn, default):
    """The file of a class; a nested class Outer.Inner stands in the file of Outer."""
    parts = fqn.split('.')
    while parts:
        if '.'.join(parts) in index:
            return index['.'.join(parts)]
        parts = parts[:-1]
    return default


def javac(java, classpath, out):
    """Runs javac; returns (ok, errors by file)."""
    os.makedirs(out, exist_ok=True)
    argfile = os.path.join(BUILD, 'javac-%s.args' % os.path.basename(out))
    with open(argfile, 'w') as f:
        f.write('\n'.join('"%s"' % p.replace('\\', '\\\\') for p in java))
    cmd = ['javac', '-J-Xmx6g', '-J-Xss8m', '-source', '8', '-target', '8', '-encoding', 'UTF-8',
           '-nowarn', '-Xlint:-options', '-proc:none', '-Xmaxerrs', '1000000', '-XDshould-stop.ifError=FLOW',
           '-implicit:none', '-sourcepath', '', '-cp', os.pathsep.join(classpath), '-d', out, '@' + argfile]
    r = subprocess.run(cmd, capture_output=True, text=True, cwd=ROOT)
    errors = collections.defaultdict(list)
    current = None
    for line in (r.stdout + r.stderr).splitlines():
        m = re.match(r'^(.+?\.java):(\d+): error: (.*)$', line)
        if m:
            path = os.path.relpath(os.path.join(ROOT, m.group(1)), ROOT)
            errors[path].append('%s: error: %s' % (m.group(2), m.group(3)))
            current = errors[path]
        elif current is not None and re.match(r'^\s+(symbol|location):', line):
            current[-1] += ' | ' + line.strip()
        elif line.startswith('error:'):
            errors['(javac)'].append(line)
            current = None
    return r.returncode == 0, errors


def print_errors(errors):
    for path in sorted(errors):
        for e in errors[path]:
            print('%s:%s' % (path, e))


def compile_main(sources=None):
    """Compiles the sources (default: those not listed); returns errors by file."""
    if sources is None:
        skip = listed()
        sources = [p for p in all_sources() if p not in skip]
    kt = [p for p in sources if p.endswith('.kt')]
    java = [p for p in sources if p.endswith('.java')] + generated_sources()
    shutil.rmtree(CLASSES, ignore_errors=True)
    ok, errors = kotlin(kt, java, main_classpath(), KOTLIN_CLASSES)
    if not ok:
        return errors or {'(kotlinc)': ['kotlinc failed']}
    ok, errors = javac(java, main_classpath() + [KOTLIN_CLASSES], CLASSES)
    if not ok:
        return errors or {'(javac)': ['javac failed']}
    if kt:
        shutil.copytree(KOTLIN_CLASSES, CLASSES, dirs_exist_ok=True)
    return {}


def compile_cmd():
    errors = compile_main()
    if errors:
        print_errors(errors)
        sys.exit('compile failed: fix these files or list them in build/not-in-build.txt')


def test_compile():
    java = []
    for d, _, files in os.walk(os.path.join(ROOT, 'src', 'test', 'java')):
        java += [os.path.join(d, n) for n in files if n.endswith('.java')]
    if not java:
        return
    classpath = [CLASSES] + read_classpath('test-classpath.txt') + [AAR_CLASSES]
    ok, errors = javac(java, classpath, TEST_CLASSES)
    if not ok:
        print_errors(errors)
        sys.exit('test compile failed')


# ---------------------------------------------------------------- trial and prune

def part_of(path):
    p = path.replace('src/main/java/com/ixvavel/sixninexiu/', '~/')
    rules = [('stubs/', 'stubs'), ('~/common/util/', 'util'), ('~/common/', 'common'), ('~/view/', 'view'),
             ('~/lib/', 'view'), ('~/bean/', 'bean'), ('~/adapter/', 'adapter'), ('~/holder/', 'adapter'),
             ('~/pay/', 'pay-audio'), ('~/audio/', 'pay-audio'), ('~/thirdfunc/', 'pay-audio')]
    for prefix, part in rules:
        if p.startswith(prefix):
            return part
    if p.startswith('~/fragment/'):
        return 'fragment-sub' if '/' in p[len('~/fragment/'):] else 'fragment'
    return 'start'


def trial():
    """Compiles every file, listed or not, and logs all errors with the file of each."""
    out = os.path.join(TARGET, 'trial')
    os.makedirs(out, exist_ok=True)
    sources = [p for p in all_sources() if p not in PIECES_LEFT_OUT]
    kt = [p for p in sources if p.endswith('.kt')]
    # a copy of R, taken while no relink runs: `resources` rewrites r-gen while trials go on
    r_copy = os.path.join(BUILD, 'trial-r-gen-%d' % TRIAL_SLOT)
    copy_locked(R_GEN, r_copy)
    java = [p for p in sources if p.endswith('.java')] + generated_sources(r_copy)
    kotlin_out = os.path.join(BUILD, 'trial-kotlin-%d' % TRIAL_SLOT)
    ok, kerrors = kotlin(kt, java, main_classpath(), kotlin_out)
    # with Kotlin errors kotlinc writes no classes: for javac, compile the Kotlin files without errors
    kotlin_classes = kotlin_out
    rest, errors = kt, dict(kerrors)
    for _ in range(15):
        if ok:
            break
        gone = set(rest + java) - set(existing(rest + java))
        if not gone and not any(p in errors for p in rest):
            break  # nothing left to drop
        rest = [p for p in existing(rest) if p not in errors]
        java = existing(java)
        ok, errors = kotlin(rest, java, main_classpath(), kotlin_out)
        for path, lines in errors.items():  # files that fail once the others drop out
            kerrors.setdefault(path, lines)
    last = os.path.join(BUILD, 'trial-kotlin-last')  # the Kotlin classes of the newest trial whose Kotlin compiled
    if ok:
        copy_locked(kotlin_out, last)
    else:
        kotlin_classes = last if os.path.isdir(last) else KOTLIN_CLASSES
    for _ in range(3):  # files that others delete or rename meanwhile drop out
        java = existing(java)
        ok, jerrors = javac(java, main_classpath() + [kotlin_classes], os.path.join(BUILD, 'trial-classes-%d' % TRIAL_SLOT))
        if not any('file not found' in e for e in jerrors.get('(javac)', [])):
            break
    errors = collections.defaultdict(list)
    for e in (kerrors, jerrors):
        for path, lines in e.items():
            errors[path] += lines
    with open(os.path.join(out, 'errors-%d.log' % TRIAL_SLOT), 'w') as f:
        for path in sorted(errors):
            for e in errors[path]:
                f.write('%s:%s\n' % (path, e))
    parts = collections.Counter()
    files = collections.Counter()
    for path, lines in errors.items():
        parts[part_of(path)] += len(lines)
        files[part_of(path)] += 1
    with open(os.path.join(out, 'summary-%d.txt' % TRIAL_SLOT), 'w') as f:
        f.write('part\terrors\tfiles\n')
        for part, n in parts.most_common():
            f.write('%s\t%d\t%d\n' % (part, n, files[part]))
        f.write('total\t%d\t%d\n' % (sum(parts.values()), len(errors)))


def prune():
    """Writes the list anew: starting from every file, drops each file with errors until the rest compiles."""
    out = set(LEFT_OUT)
    sources = all_sources()
    while True:
        todo = [p for p in sources if p not in out]
        errors = compile_main(todo)
        bad = set(errors) & set(todo)
        print('prune: %d files in the build, %d with errors' % (len(todo), len(bad)), flush=True)
        for path in sorted(bad)[:20]:
            print('  out: %s (%s)' % (path, errors[path][0][:150]), flush=True)
        if not errors:
            break
        if not bad:
            print_errors(errors)
            sys.exit('prune: errors outside the project files')
        out |= bad
    write_list(out)


if __name__ == '__main__':
    step = sys.argv[1] if len(sys.argv) > 1 else ''
    steps = {'resources': resources, 'compile': compile_cmd, 'test-compile': test_compile,
             'trial': trial, 'prune': prune}
    if step not in steps:
        sys.exit(__doc__)
    os.chdir(ROOT)
    os.makedirs(BUILD, exist_ok=True)
    if step == 'trial':  # two trials may run side by side, each in its own output folders
        asked = time.time()
        done = os.path.join(TARGET, 'trial', 'started')  # start time of the newest finished trial

        def newest_start():
            return float(open(done).read() or 0) if os.path.exists(done) else 0.0

        def served():  # a trial that started after this request has finished: its log answers it
            if newest_start() >= asked:
                print(open(os.path.join(TARGET, 'trial', 'summary.txt')).read())
                print('errors: target/trial/errors.log (from a trial that started after this request)')
                return True
            return False
        while not served():
            for TRIAL_SLOT in range(2):
                lock = open(os.path.join(BUILD, '.lock-trial-%d' % TRIAL_SLOT), 'w')
                try:
                    fcntl.flock(lock, fcntl.LOCK_EX | fcntl.LOCK_NB)
                except BlockingIOError:
                    lock.close()
                    continue
                if served():
                    sys.exit(0)
                started = time.time()
                trial()
                with open(os.path.join(BUILD, '.lock'), 'w') as big:
                    fcntl.flock(big, fcntl.LOCK_EX)
                    if newest_start() < started:
                        out = os.path.join(TARGET, 'trial')
                        for name, ext in (('errors', '.log'), ('summary', '.txt')):
                            os.replace(os.path.join(out, '%s-%d%s' % (name, TRIAL_SLOT, ext)),
                                       os.path.join(out, name + ext))
                        with open(done, 'w') as f:
                            f.write(repr(started))
                    served()
                sys.exit(0)
            time.sleep(5)
        sys.exit(0)
    with open(os.path.join(BUILD, '.lock'), 'w') as lock:
        fcntl.flock(lock, fcntl.LOCK_EX)  # one compile at a time: each takes gigabytes
        steps[step]()
