#!/bin/bash
# Android build step of this project.
# Run by maven-antrun-plugin in the initialize phase, after dependency:copy-dependencies (includeTypes=aar)
# has copied every resolved AAR (compile + test scope) to target/aar-files.
#  1. unzip each AAR into target/aar/<artifactId-version>/
#  2. put each AAR's classes.jar (and libs/*.jar) contents into target/aar-classes and target/classes, so they are on
#     the compile AND test class path of this single module
#  3. aapt (v1): merge app res + AAR res, pinned ids from res/values/public.xml, R.java for the app
#     package and every AAR package (--extra-packages), resource APK for Robolectric.
# Usage: android-prep.sh <basedir> <build dir>
set -euo pipefail
BASE=$1; T=$2
FILES=$T/aar-files; AAR=$T/aar; CLS=$T/classes; GEN=$T/generated-sources/r; OUT=$T/android
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
rm -rf "$AAR" "$GEN" "$OUT" "$T/aar-classes"; mkdir -p "$AAR" "$CLS" "$GEN" "$OUT" "$T/aar-classes"
for f in "$FILES"/*.aar; do
  d=$AAR/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    rc=0; unzip -qo "$j" -d "$T/aar-classes" -x 'META-INF/*' || rc=$?
    [ $rc -eq 0 ] || [ $rc -eq 11 ]   # 11: nothing matched the META-INF exclusion
  done
done
cp -a "$T/aar-classes/." "$CLS/"
ARGS=(-S "$BASE/src/main/res"); PKGS=()
for d in "$AAR"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # androidx.* AARs (brought by ExoPlayer, flexbox, easypermissions) repeat the android.support resources under the
    # same names, some attrs with another format, which aapt refuses: only their classes are used, and their R
    # classes are written from the support resources of the same names.
    case $(basename "$d") in androidx.*) ;; *) ARGS+=(-S "$d/res") ;; esac
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# the ids that only the androidx AARs declare (ViewCompat's accessibility tags, ...), so that their R classes have them
IDS=$T/androidx-ids/values; rm -rf "$T/androidx-ids"; mkdir -p "$IDS"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  cat "$AAR"/androidx.*/R.txt 2>/dev/null | awk '$2 == "id" {print "  <item type=\"id\" name=\"" $3 "\"/>"}' | sort -u
  echo '</resources>'; } > "$IDS/ids.xml"
ARGS+=(-S "$T/androidx-ids")
# R packages that the code imports besides the app's own
PKGS+=(com.albetia.hhbaseutils app com.umeng.umcrash com.umeng.umzid com.warkiz.widget com.yalantis.ucrop com.zs.demo.downloadfile com.zenvirix.huahansoftqrcodeutils com.veltabex.lib.imsmacklib)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${ARGS[@]}" -A "$BASE/src/main/assets" \
  -I "$FRAMEWORK" --extra-packages "$EXTRA" \
  -J "$GEN" -F "$OUT/resources.ap_" -P "$OUT/public-out.xml" --output-text-symbols "$OUT"
cp "$BASE/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"
rm -rf "$OUT/assets"; cp -r "$BASE/src/main/assets" "$OUT/assets"
