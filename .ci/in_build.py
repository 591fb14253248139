#!/usr/bin/env python3
"""Finds which source files compile together and writes the rest into pom.xml's <excludes>.

Compiles src/main/java (with stubs/lib and the aapt-made R) with javac, drops each file that has an
error, and repeats until what is left compiles clean.  Run from the project root after `mvn -q
generate-sources` (which makes target/generated-sources/r):   python3 .ci/in_build.py [--dry]
"""
import os, re, subprocess, sys, tempfile

def main():
    dry = '--dry' in sys.argv
    subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt',
                    '-Dmdep.includeScope=provided'], check=True, stdout=subprocess.DEVNULL)
    cp = open('target/cp.txt').read().strip()
    def walk(d):
        return sorted(os.path.join(r, f) for r, _, fs in os.walk(d) for f in fs if f.endswith('.java'))
    fixed = walk('stubs/lib') + walk('target/generated-sources/r')
    cand = walk('src/main/java')
    out = tempfile.mkdtemp()
    while True:
        with open(os.path.join(out, 'files.txt'), 'w') as f:
            f.write('\n'.join(fixed + cand))
        r = subprocess.run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000',
                            '-cp', cp, '-d', out, '@' + os.path.join(out, 'files.txt')],
                           capture_output=True, text=True)
        bad = set()
        for m in re.finditer(r'^(\S+\.java):\d+: error:', r.stderr, re.M):
            bad.add(os.path.normpath(m.group(1)))
        if r.returncode == 0:
            break
        if not bad or bad & set(map(os.path.normpath, fixed)):
            sys.stderr.write(r.stderr[-5000:])
            sys.exit('errors outside src/main/java (stubs/lib or R)')
        cand = [c for c in cand if os.path.normpath(c) not in bad]
        print('excluding', len(bad), 'more;', len(cand), 'left', file=sys.stderr)
    allf = walk('src/main/java')
    excl = sorted(os.path.relpath(f, 'src/main/java') for f in allf if f not in cand)
    print(len(cand), 'of', len(allf), 'files compile;', len(excl), 'out')
    if dry:
        return
    pom = open('pom.xml').read()
    body = ''.join('            <exclude>%s</exclude>\n' % e for e in excl)
    pom = re.sub(r'(<excludes>\n).*?(\s*</excludes>)', lambda m: m.group(1) + body.rstrip('\n') + m.group(2), pom, flags=re.S)
    open('pom.xml', 'w').write(pom)

if __name__ == '__main__':
    main()
