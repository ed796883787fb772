#!/usr/bin/env bash
# Unpacks the classes of every AAR into target/classes and links the resources of the AARs and of
# the app with aapt2 into R classes (app and each library package) and the resource .ap_ that
# Robolectric reads through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p "${1:-target}"
T=$(realpath "${1:-target}")
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/res-zips $T/generated-sources/r $T/test-config/com/android/tools
for file in $T/aar-files/*.aar; do
  dir=$T/aars/$(basename "$file" .aar)
  [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$file" -d "$dir"; }
done
packages=()
libs=()
for aar in $T/aars/*/; do
  name=$(basename "$aar")
  if [ -f "$aar/classes.jar" ] && [ ! -f "$T/res-zips/$name.unpacked" ]; then
    # kotlinc finds a library's top-level functions (viewModels, findNavController) only through its META-INF/*.kotlin_module, so META-INF stays but for signatures
    (cd $T/classes && unzip -qo "$aar/classes.jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA')
    for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && (cd $T/classes && unzip -qo "$(realpath "$jar")" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'); done
    touch "$T/res-zips/$name.unpacked"
  fi
  if [ -f "$aar/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    [ -f "$T/res-zips/$name.zip" ] || aapt2 compile --dir "$aar/res" -o "$T/res-zips/$name.zip"
    libs+=(-R "$T/res-zips/$name.zip")
  fi
done
rm -f $T/res-zips/app.zip
aapt2 compile --dir src/main/res -o $T/res-zips/app.zip
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx com.zensavo.smartfan | paste -sd: -)
rm -rf $T/generated-sources/r/*
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml "${libs[@]}" -R $T/res-zips/app.zip \
  --auto-add-overlay --stable-ids build/stable-ids.txt --java $T/generated-sources/r --extra-packages "$extra" -o $T/app.ap_
cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_resource_apk=$(realpath $T/app.ap_)
android_custom_package=com.zensavo.smartfan
PROPS
