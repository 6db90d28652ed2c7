#!/usr/bin/env bash
# Run by Maven in generate-sources, from the project's root. Unzips each AAR that Maven copied into
# target/aars and target/test-aars; puts the classes of the app's AARs into target/classes, as an app
# bundles them; has Debian's aapt make R (target/generated-sources/r) and the resource package
# target/resources.ap_ from src/main and the AARs' res; and writes the test_config.properties
# through which Robolectric finds that package, the manifest and the assets.
set -eu
res=(); packages=()
for aar in target/aars/*.aar target/test-aars/*.aar; do
  unzip -qo "$aar" -d "${aar%.aar}"
done
for dir in target/aars/*/; do
  unzip -qo "$dir/classes.jar" -d target/classes
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
  -J target/generated-sources/r -F target/resources.ap_
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=net.quadelor.spinningtop
END
