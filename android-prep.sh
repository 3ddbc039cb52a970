#!/usr/bin/env bash
# Android glue for a plain Maven build (no Android SDK, no Gradle).
# Called twice by exec-maven-plugin:
#   android-prep.sh main <basedir> <builddir> <maven compile classpath>
#   android-prep.sh test <basedir> <builddir> <maven test classpath>
# Inputs : <builddir>/aar-files/{compile,test,...}/*.aar  (copied there by maven-dependency-plugin)
# Outputs: <builddir>/android/main.properties | test.properties (class paths for kotlinc/javac/surefire)
#          <builddir>/android/r-classes      (R classes of every library package, from one aapt run)
#          <builddir>/android/resources.ap_  (merged resources + manifest, for Robolectric)
#          <builddir>/test-classes/com/android/tools/test_config.properties
set -euo pipefail
MODE=$1 BASE=$2 T=$3 MVNCP=$4
A=$T/android
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$A"

# 0. unpack AARs: target/aar-files/<scope>/x.aar -> target/aars/<scope>/x/
if [ "$MODE" = main ]; then
  for f in "$T"/aar-files/*/*.aar; do
    d=$T/aars/$(basename "$(dirname "$f")")/$(basename "$f" .aar)
    [ "$d/.stamp" -nt "$f" ] && continue
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$f" && rm -rf jni assets proguard.txt lint.jar annotations.zip public.txt && touch .stamp)
  done
fi

# 0b. sources to compile: src/main/java and stubs/
if [ "$MODE" = main ]; then
  rm -rf "$T/src-main"; mkdir -p "$T/src-main"
  cp -r "$BASE/src/main/java/." "$T/src-main/"
  [ -d "$BASE/stubs" ] && cp -r "$BASE/stubs/." "$T/src-main/"
fi

# classes.jar and libs/*.jar of unpacked AARs; main = compile/runtime scopes, all = + test scope
aar_jars() { find "$T/aars" "$@" \( -name classes.jar -o -path '*/libs/*.jar' \) -print 2>/dev/null | sort | paste -sd: -; }
MAIN_JARS=$(aar_jars -path "$T/aars/test" -prune -o -path "$T/aars/provided" -prune -o)
ALL_JARS=$(aar_jars)

if [ "$MODE" = main ]; then
  # 1. manifest used for aapt and Robolectric (its package gets an R we do NOT compile: the app's R.java is source)
  MAN=$BASE/src/main/AndroidManifest.xml
  [ -f "$MAN" ] || MAN=$BASE/src/test/AndroidManifest.xml
  if [ ! -f "$MAN" ]; then
    MAN=$A/AndroidManifest.xml
    printf '%s\n' '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="com.meltavan.app">' \
      '<uses-sdk android:minSdkVersion="26" android:targetSdkVersion="35"/><application/></manifest>' > "$MAN"
  fi
  APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MAN" | head -1)

  # 2. copy library resources; drop attributes that API 29 framework-res.apk (Debian's) does not define
  rm -rf "$A/res" "$A/gen" "$A/r-classes"; mkdir -p "$A/res" "$A/gen" "$A/r-classes" "$A/assets"
  RES_ARGS=() PKGS=()
  # the app's own resources first: aapt takes the first match; res/values/public.xml keeps R.java's ids
  [ -d "$BASE/src/main/res" ] && RES_ARGS+=(-S "$BASE/src/main/res")
  ASSETS=$A/assets; [ -d "$BASE/src/main/assets" ] && ASSETS=$BASE/src/main/assets
  for d in $(find "$T/aars" -mindepth 2 -maxdepth 2 -type d | sort); do
    [ -f "$d/AndroidManifest.xml" ] || continue
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && [ -s "$d/R.txt" ] && PKGS+=("$p")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      n=$A/res/$(basename "$d"); cp -r "$d/res" "$n"
      # aapt (v1) also lacks aapt2's <id name=".."/> shorthand
      for f in $(grep -rlE 'android:lStar|<id name=' "$n" || true); do
        sed -i -E '/<attr name="android:lStar"[^>]*\/>/d; s/ android:lStar="[^"]*"//g
                   s#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' "$f"; done
      RES_ARGS+=(-S "$n")
    fi
  done
  EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
  # the manifest's attributes newer than API 29 are unknown to that framework-res.apk: aapt reads a copy without them
  mkdir -p "$A/aapt"; sed -E 's/ android:(usesPermissionFlags|dataExtractionRules|foregroundServiceType)="[^"]*"//g' "$MAN" > "$A/aapt/AndroidManifest.xml"
  aapt package -f -m --auto-add-overlay --non-constant-id -M "$A/aapt/AndroidManifest.xml" -I "$FW" "${RES_ARGS[@]}" \
       -A "$ASSETS" -J "$A/gen" --extra-packages "$EXTRA" -F "$A/resources.ap_"
  # 3. compile the libraries' R classes (not the app package's R: that one is committed source)
  find "$A/gen" -name R.java -not -path "$A/gen/${APP_PKG//.//}/*" > "$A/r-sources.txt"
  javac -nowarn -encoding UTF-8 --release 17 -d "$A/r-classes" @"$A/r-sources.txt"
  # 4. Robolectric locates manifest + binary resources through this file on the test class path
  mkdir -p "$T/test-classes/com/android/tools"
  cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$MAN
android_merged_assets=$ASSETS
android_resource_apk=$A/resources.ap_
android_custom_package=$APP_PKG
P
  echo "android.classpath=$MVNCP:$MAIN_JARS:$A/r-classes" > "$A/main.properties"
else
  printf 'android.test.classpath=%s\nandroid.test.extra=%s\n' "$MVNCP:$ALL_JARS:$A/r-classes" \
    "$(echo "$ALL_JARS:$A/r-classes" | tr : ,)" > "$A/test.properties"
fi
