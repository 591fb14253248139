#!/usr/bin/env python3
"""Finds which source files compile together and writes the rest into pom.xml's <excludes>
(and the tests that can't compile yet against them into <testExcludes>).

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
    subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp_test.txt'],
                   check=True, stdout=subprocess.DEVNULL)
    cp_test = open('target/cp_test.txt').read().strip()
    def walk(d):
        return sorted(os.path.join(r, f) for r, _, fs in os.walk(d) for f in fs if f.endswith('.java'))
    fixed = walk('stubs/lib') + walk('target/generated-sources/r')
    out = tempfile.mkdtemp()

    def closed_set(fixed, cand, cp, dest):
        while True:
            with open(os.path.join(out, 'files.txt'), 'w') as f:
                f.write('\n'.join(fixed + cand))
            r = subprocess.run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000',
                                '-cp', cp, '-d', dest, '@' + os.path.join(out, 'files.txt')],
                               capture_output=True, text=True)
            bad = set()
            for m in re.finditer(r'^(\S+\.java):\d+: error:', r.stderr, re.M):
                bad.add(os.path.normpath(m.group(1)))
            if r.returncode == 0:
                return cand
            if not bad or bad & set(map(os.path.normpath, fixed)):
                sys.stderr.write(r.stderr[-5000:])
                sys.exit('errors outside the files that may be left out')
            cand = [c for c in cand if os.path.normpath(c) not in bad]
            print('excluding', len(bad), 'more;', len(cand), 'left', file=sys.stderr)

    main_out = os.path.join(out, 'main')
    allf = walk('src/main/java')
    cand = closed_set(fixed, allf, cp, main_out)
    excl = sorted(os.path.relpath(f, 'src/main/java') for f in allf if f not in cand)
    print(len(cand), 'of', len(allf), 'files compile;', len(excl), 'out')
    allt = walk('src/test/java')
    tcand = closed_set(walk('stubs/server'), allt, main_out + os.pathsep + cp_test, os.path.join(out, 'test'))
    texcl = sorted(os.path.relpath(f, 'src/test/java') for f in allt if f not in tcand)
    print(len(tcand), 'of', len(allt), 'test files compile;', len(texcl), 'out')
    if dry:
        return
    pom = open('pom.xml').read()
    body = ''.join('            <exclude>%s</exclude>\n' % e for e in excl)
    pom = re.sub(r'(<excludes>\n).*?(\s*</excludes>)', lambda m: m.group(1) + body.rstrip('\n') + m.group(2), pom, flags=re.S)
    tbody = ''.join('            <testExclude>%s</testExclude>\n' % e for e in texcl) or '            <testExclude>none</testExclude>\n'
    pom = re.sub(r'(<testExcludes>\n).*?(\s*</testExcludes>)', lambda m: m.group(1) + tbody.rstrip('\n') + m.group(2), pom, flags=re.S)
    open('pom.xml', 'w').write(pom)

if __name__ == '__main__':
    main()
