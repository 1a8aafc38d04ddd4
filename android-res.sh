#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources): Maven puts no AAR on a class path, so this
# unpacks the AARs that dependency:copy-dependencies put in target/aars (their classes into
# target/classes, the test ones into target/test-classes) and runs Debian's aapt, which writes R.java
# for the app and every AAR package, and the resource APK (with the assets) that Robolectric reads.
set -euo pipefail
shopt -s nullglob
t=target
res=(-S src/main/res)
pkgs=()
unpack() { # unpack <aar> <classes dir>
  local d=$t/aar/$(basename "$1" .aar)
  rm -rf "$d"
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
}
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
for aar in $t/aars/main/*.aar; do unpack "$aar" $t/classes; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
  -F $t/resources.ap_ -J $t/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
for aar in $t/aars/test/*.aar; do unpack "$aar" $t/test-classes; done
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ixlerel.dev13937.app135408
END
