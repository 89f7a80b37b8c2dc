"""Writes an R class for each library package (the names in that AAR's R.txt, the ids of the app's R.txt)."""
import os, re, sys
t = sys.argv[1]
app = {}
for line in open(os.path.join(t, 'r-txt', 'R.txt')):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    app[(typ, name)] = (kind, value)
packages = {}
for d in sorted(os.listdir(os.path.join(t, 'aar'))):
    rtxt, man = os.path.join(t, 'aar', d, 'R.txt'), os.path.join(t, 'aar', d, 'AndroidManifest.xml')
    if not (os.path.isfile(rtxt) and os.path.isfile(man)):
        continue
    pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1)
    if pkg == 'com.calvabex.droneapp':
        continue
    names = packages.setdefault(pkg, set())
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in app:
            names.add((parts[1], parts[2]))
for pkg, names in packages.items():
    out = ['package %s;' % pkg, 'public final class R {']
    for typ in sorted({t for t, _ in names}):
        out.append('  public static final class %s {' % typ)
        for _, name in sorted(n for n in names if n[0] == typ):
            kind, value = app[(typ, name)]
            out.append('    public static final %s %s = %s;' % (kind, name, value))
        out.append('  }')
    out.append('}')
    path = os.path.join(t, 'generated-sources', 'r', *pkg.split('.'))
    os.makedirs(path, exist_ok=True)
    open(os.path.join(path, 'R.java'), 'w').write('\n'.join(out) + '\n')
