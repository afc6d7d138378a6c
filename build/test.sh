#!/usr/bin/env bash
# Builds the app and runs its tests, then prints one "N passed, N failed" line from Surefire's reports.
cd "$(dirname "$0")/.."
rm -rf target/surefire-reports
mvn -q -B test "$@"
rc=$?
python3 - <<'PY'
import glob, xml.etree.ElementTree as ET
total = failed = skipped = 0
for f in glob.glob('target/surefire-reports/TEST-*.xml'):
    r = ET.parse(f).getroot()
    total += int(r.get('tests', 0))
    failed += int(r.get('failures', 0)) + int(r.get('errors', 0))
    skipped += int(r.get('skipped', 0))
print(f"{total - failed - skipped} passed, {failed} failed" + (f", {skipped} skipped" if skipped else ""))
PY
exit $rc
