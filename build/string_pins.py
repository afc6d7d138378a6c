"""Prints a values file of <public> string pins: each string that the given res folders define and
the string-id table (an R.java of string ids) names gets the table's id."""
import glob, os, re, sys

table = dict(re.findall(r'public static final int (\w+) = (\d+);', open(sys.argv[1]).read()))
defined = set()
for arg in sys.argv[2:]:
    if arg == '-S':
        continue
    for f in glob.glob(os.path.join(arg, 'values*', '*.xml')):
        defined.update(re.findall(r'<string\s+name="([^"]+)"', open(f, encoding='utf-8').read()))
print('<?xml version="1.0" encoding="utf-8"?>\n<resources>')
for name in sorted(defined & set(table)):
    print(f'    <public type="string" name="{name}" id="0x{int(table[name]):08x}"/>')
print('</resources>')
