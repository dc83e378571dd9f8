#!/usr/bin/env bash
# Android part of the Maven build, run by exec-maven-plugin in the generate-sources phase.
#  1. Explode every AAR that maven-dependency-plugin copied:
#       classes.jar + libs/*.jar -> target/classes (test-scope AARs: target/test-classes),
#       which javac, kotlinc and surefire all have on their classpath;
#       res/ and the manifest's package name -> inputs of aapt.
#  2. aapt (v1, Debian): R.java for the app, for android.comment.lib and for every library package
#     (AARs ship no R classes; library code reads <lib package>.R at run time), and the compiled
#     resource apk that Robolectric's binary resource mode loads (see test_config.properties).
set -euo pipefail

AAPT=$1          # aapt executable
FRAMEWORK=$2     # framework-res.apk (API 29, Debian package android-framework-res)
MANIFEST=$3      # src/main/AndroidManifest.xml
APP_RES=$4       # src/main/res
AAR_DIR=$5       # AARs of compile/runtime scope (target/aars)
CLASSES=$6       # target/classes
TEST_AAR_DIR=$7  # AARs of test scope only (target/aars-test)
TEST_CLASSES=$8  # target/test-classes
GEN=$9           # target/generated-sources/r
APK=${10}        # target/android/resources.ap_

for tool in "$AAPT" unzip; do
  command -v "$tool" >/dev/null || {
    echo "missing $tool: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || {
  echo "missing $FRAMEWORK: apt-get install -y android-framework-res" >&2; exit 1; }

WORK=$(dirname "$APK")/aar
rm -rf "$WORK" "$GEN"
mkdir -p "$WORK" "$GEN" "$CLASSES" "$TEST_CLASSES"

explode() {  # $1 = aar, $2 = classes dir; prints the directory it was exploded into
  local out
  out=$WORK/$(basename "$1" .aar)
  mkdir -p "$out"
  unzip -qo "$1" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$out" 2>/dev/null || true
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
  done
  if [ -d "$out/res" ]; then
    # aapt v1 reads less than aapt2, which built these AARs:
    #  A. <id name="x"/> in values -> <item type="id" name="x"/>
    #  B. a framework attribute re-declared with a format inside <declare-styleable>: drop the format
    find "$out/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's/<id +name="([^"]+)" *\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<id +name="([^"]+)" *> *<\/id>/<item type="id" name="\1"\/>/g' \
      -e 's/<attr +format="[^"]*" +name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's/<attr +name="(android:[^"]*)" +format="[^"]*"/<attr name="\1"/g' {} +
    #  D. forward references to ids declared later in the same file: "@id/ -> "@+id/
    find "$out/res" -name '*.xml' ! -path '*/values*/*' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
  fi
  echo "$out"
}

shopt -s nullglob
res_args=()
packages=(android.comment.lib com.qdxwView com.umeng)
for aar in "$AAR_DIR"/*.aar; do
  dir=$(explode "$aar" "$CLASSES")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ]; then packages+=("$pkg"); fi
  #  C. support-compat 27's res clashes in format with androidx.core's attrs, which define every
  #     one of its names: leave it out (its R is generated from the merged table all the same)
  case "$(basename "$aar")" in com.android.support.support-compat-*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
done
for aar in "$TEST_AAR_DIR"/*.aar; do
  explode "$aar" "$TEST_CLASSES" >/dev/null
done

extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'com.melnedor.activity' | sort -u | paste -sd: -)

# -S order is priority (first wins): the app's res, then the libraries'; --auto-add-overlay
# lets the later -S dirs add resources.
assets_args=()
[ -d "$(dirname "$APP_RES")/assets" ] && assets_args=(-A "$(dirname "$APP_RES")/assets")
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${assets_args[@]}" \
  -I "$FRAMEWORK" \
  -S "$APP_RES" "${res_args[@]}" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$APK"
