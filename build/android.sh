#!/usr/bin/env bash
# Android part of the build (run by Maven in generate-sources):
# puts the classes of the support-library AARs into target/classes, makes R.java and the
# resource package with Debian's aapt, and tells Robolectric where that package and the manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/aar-classes" "$t/test-classes/com/android/tools"
for aar in "$t"/aar/*.aar; do
    unzip -qo "$aar" classes.jar -d "$t/aar-classes/$(basename "$aar" .aar)" 2>/dev/null || continue
    unzip -qo "$t/aar-classes/$(basename "$aar" .aar)/classes.jar" -d "$t/classes" -x 'META-INF/*' || [ $? = 11 ]  # 11: a jar without META-INF
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.lantanex.hospital
PROPS
