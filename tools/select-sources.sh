#!/usr/bin/env bash
# The sources that the build compiles: src/main/java and stubs/ (outside code that no registry
# serves), less the files named in build-excluded.txt (one path a line, from the repo root;
# files that do not compile yet). Run by exec-maven-plugin in the generate-sources phase.
set -euo pipefail
BASE=$1   # the project's root
OUT=$2    # target/generated-sources/app
rm -rf "$OUT"
mkdir -p "$OUT"
cp -rp "$BASE/src/main/java/." "$OUT/"
if [ -d "$BASE/stubs" ]; then

  (cd "$BASE/stubs" && find . \( -name '*.java' -o -name '*.kt' \) -exec cp --parents -p {} "$OUT/" \;)
fi
if [ -f "$BASE/build-excluded.txt" ]; then
  while IFS= read -r line || [ -n "$line" ]; do
    line=${line%%#*}; line=$(echo "$line" | xargs)
    [ -z "$line" ] && continue
    rm -f "$OUT/${line#src/main/java/}"
  done < "$BASE/build-excluded.txt"
fi
