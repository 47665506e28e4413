#!/usr/bin/env bash
# Prepares an Android app for a plain-Maven build + Robolectric run (no Android Gradle plugin, no SDK).
# Called by maven-antrun-plugin in generate-sources, after maven-dependency-plugin:copy (initialize) put
# each AAR in target/aars/<artifactId>/<artifactId>.aar (test-only AARs in target/aars-test/...).
#  1. unpacks each AAR next to itself (once per AAR content) and patches its res/ for aapt1
#  2. copies the AARs' classes.jar (+ libs/*.jar) contents into target/classes (test AARs: target/test-classes)
#  3. runs Debian's aapt (aapt1) over app res + all AAR res -> target/resources.ap_ and R.java for the
#     app package and for every AAR package with a non-empty R.txt (target/generated-sources/r)
#  4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric (binary resources).
#     Robolectric 4.18.1 reads only android_merged_manifest, android_resource_apk, android_custom_package;
#     assets are packed into the resources apk (aapt -A src/main/assets).
# Usage: android-prepare.sh BASEDIR BUILD_DIR APP_PACKAGE FRAMEWORK_RES_APK
set -euo pipefail
BASEDIR=$1; BUILD=$2; APP_PACKAGE=$3; FRAMEWORK_RES=$4
AAR_DIR=$BUILD/aars; TEST_AAR_DIR=$BUILD/aars-test
CLASSES=$BUILD/classes; TEST_CLASSES=$BUILD/test-classes
GEN_R=$BUILD/generated-sources/r; APK=$BUILD/resources.ap_
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml; APP_RES=$BASEDIR/src/main/res; APP_ASSETS=$BASEDIR/src/main/assets
if [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/jar" ]; then JAR=$JAVA_HOME/bin/jar
else JAR=$(dirname "$(readlink -f "$(command -v javac)")")/jar; fi
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

unpack_into() { # $1 = dir holding exactly one <name>.aar, $2 = where its classes go
  local d=$1 dest=$2 name f sum m j q v x
  name=$(basename "$d"); f="$d/$name.aar"
  [ -f "$f" ] || { echo "missing $f" >&2; exit 1; }
  sum=$(cksum < "$f")
  if [ "$(cat "$d/.unpacked" 2>/dev/null || true)" != "$sum" ]; then
    find "$d" -mindepth 1 -maxdepth 1 ! -name "$name.aar" -exec rm -rf {} +
    (cd "$d" && "$JAR" xf "$name.aar")
    mkdir -p "$d/classes"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$d/classes" && "$JAR" xf "$j"); fi
    done
    rm -f "$d/classes/META-INF/MANIFEST.MF"
    # several AARs may ship the same META-INF/<x>.kotlin_module name; Kotlin reads every *.kotlin_module
    for m in "$d"/classes/META-INF/*.kotlin_module; do
      if [ -f "$m" ]; then mv "$m" "$d/classes/META-INF/aar-$name-$(basename "$m")"; fi
    done
    if [ -d "$d/res" ]; then
      # aapt1 compatibility of AGP-built res: <id name="x"/> -> <item type="id" name="x"/>;
      # styleable refs <attr format=".." name="android:x"/> -> <attr name="android:x"/> (else "already defined")
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
        -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g' \
        -e 's#<dimen name="\([^"]*\)">\([-0-9.]*%p\{0,1\}\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      # framework-res.apk is API 29: drop resource folders qualified for API 30+ (-v30, -v31, ...), which
      # reference android: resources/attributes aapt1 cannot link; under Robolectric the base variants apply
      for q in "$d"/res/*-v[0-9]*; do
        v=$(basename "$q" | sed -n 's/.*-v\([0-9][0-9]*\)$/\1/p')
        if [ -n "$v" ] && [ "$v" -gt 29 ]; then rm -rf "$q"; fi
      done
      # styleables that reference android: attributes newer than API 29 (e.g. android:lStar in core 1.7+):
      # keep the R.styleable field name (<Styleable>_android_lStar) by declaring a local attr android_lStar
      for x in $(grep -rhoE '<attr name="android:[A-Za-z0-9_]+"' "$d/res" | sed 's/.*android://; s/"//' | LC_ALL=C sort -u | LC_ALL=C comm -23 - "$FW_ATTRS"); do
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -e "s#<attr name=\"android:$x\"#<attr name=\"android_$x\" format=\"float|integer|boolean|color|dimension|string|reference|fraction\"#g" {} +
      done
      # aapt1 rejects forward references "@id/x" to an id first declared later in the same file
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    echo "$sum" > "$d/.unpacked"
  fi
  mkdir -p "$dest"; cp -a "$d/classes/." "$dest/"
}

# attributes that framework-res.apk (API 29) defines
FW_ATTRS=$BUILD/framework-attrs-$(cksum < "$FRAMEWORK_RES" | cut -d' ' -f1).txt
if [ ! -s "$FW_ATTRS" ]; then
  aapt dump resources "$FRAMEWORK_RES" | sed -n 's#.* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' | LC_ALL=C sort -u > "$FW_ATTRS"
fi

RES_ARGS=(); PKGS=()
for d in "$AAR_DIR"/*/; do
  d=${d%/}; unpack_into "$d" "$CLASSES"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ]; then PKGS+=("$p"); fi
  fi
done
if [ -d "$TEST_AAR_DIR" ]; then
  for d in "$TEST_AAR_DIR"/*/; do unpack_into "${d%/}" "$TEST_CLASSES"; done
fi

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSET_ARGS=(); if [ -d "$APP_ASSETS" ]; then ASSET_ARGS=(-A "$APP_ASSETS"); fi
rm -rf "$GEN_R"; mkdir -p "$GEN_R"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" -S "$APP_RES" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  --extra-packages "$EXTRA" -J "$GEN_R" -F "$APK"

mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
PROPS
echo "android-prepare: $(ls -d "$AAR_DIR"/*/ | wc -l) AARs ($(( ${#RES_ARGS[@]} / 2 )) with res); R.java for $APP_PACKAGE + $(echo "$EXTRA" | tr ':' '\n' | wc -l) library packages; $(stat -c %s "$APK") bytes of resources"
