#!/usr/bin/env bash
# Compile app res + every unpacked AAR's res with Debian's aapt (v1) against framework-res (API 29).
# Writes R.java (same ids) for the manifest package, every AAR package and $EXTRA_PKGS, and the
# resource package (resources.arsc + compiled xml) that Robolectric reads in binary mode.
set -euo pipefail
MANIFEST=$1; APP_RES=$2; AAR_DIR=$3; GEN_DIR=$4; APK=$5; EXTRA_PKGS=${6:-}; FRAMEWORK=${7:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# aapt2-era AAR res that aapt v1 rejects, fixed in place in the unpacked copies (idempotent):
#   <id name="x"/>  (lifecycle >=2.3, savedstate >=1.1)           -> <item type="id" name="x"/>
#   <attr format=".." name="android:x"/> in a styleable (constraintlayout 2.x) -> <attr name="android:x"/>
#   <attr name="android:lStar"/> (core >=1.7, API 31; absent from API 29) -> local attr "android_lStar": aapt
#       accepts it and R keeps the field ColorStateListItem_android_lStar that core's classes read
#   "@id/x" forward references in layouts (material 1.4)            -> "@+id/x"
for f in "$AAR_DIR"/*/res/values*/*.xml; do
  [ -f "$f" ] || continue
  sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
    "$f"
done
for f in "$AAR_DIR"/*/res/layout*/*.xml; do
  [ -f "$f" ] && sed -i -e 's#"@id/#"@+id/#g' "$f"
done

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
res_args=(-S "$APP_RES")                 # first -S wins on conflicts: app res before libraries
declare -A seen=(["$app_pkg"]=1)
pkgs=()
add_pkg() { [ -n "$1" ] && [ -z "${seen[$1]:-}" ] && { seen[$1]=1; pkgs+=("$1"); } || true; }
for d in "$AAR_DIR"/*/; do
  [ -d "$d/res" ] && res_args+=(-S "${d%/}/res")
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    add_pkg "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
IFS=':' read -ra extra <<< "$EXTRA_PKGS"
for p in "${extra[@]}"; do add_pkg "$p"; done

assets=(); [ -d "$(dirname "$MANIFEST")/assets" ] && assets=(-A "$(dirname "$MANIFEST")/assets")
rm -rf "$GEN_DIR" "$GEN_DIR.tmp"; mkdir -p "$GEN_DIR" "$GEN_DIR.tmp" "$(dirname "$APK")"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN_DIR.tmp" \
  --output-text-symbols "$(dirname "$APK")" \
  -F "$APK"
set +x
# One R.java (aapt's, javadoc stripped: 1.4 MB -> 0.23 MB), cloned for every other package: same ids
# everywhere. (aapt --extra-packages does the same but is ~10x slower and keeps the javadoc.)
perl -0pe 's{/\*.*?\*/}{}gs; s{\n\s*\n}{\n}g' "$GEN_DIR.tmp/${app_pkg//.//}/R.java" > "$GEN_DIR.tmp/R.java"
SRC_JAVA="$(dirname "$MANIFEST")/java"
for p in "$app_pkg" "${pkgs[@]}"; do
  [ -f "$SRC_JAVA/${p//.//}/R.java" ] && continue   # the tree's own R.java keeps its ids
  mkdir -p "$GEN_DIR/${p//.//}"
  sed "s/^package .*;/package $p;/" "$GEN_DIR.tmp/R.java" > "$GEN_DIR/${p//.//}/R.java"
done
rm -rf "$GEN_DIR.tmp"
echo "aapt: $APK; R.java for ${#pkgs[@]} packages besides $app_pkg"
