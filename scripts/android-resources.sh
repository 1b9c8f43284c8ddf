#!/usr/bin/env bash
# Unpacks the AARs that the build copied to target/aars: their classes go to target/classes, where
# the compilers and the tests find them, and their res/ go to Debian's aapt together with the app's
# manifest and res/. aapt writes com.dousha.cat.R and every library's R class (the same ids in
# each) and the resource apk that Robolectric loads; com/android/tools/test_config.properties points
# Robolectric at the apk and the manifest.
# Called by the build (pom.xml) as: android-resources.sh <project dir> <target dir>
set -euo pipefail
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk
out=$target/generated-sources/aapt
mkdir -p "$out" "$target/test-classes/com/android/tools"

# Extracts the classes of one unpacked AAR into a class folder.
extract_classes() {
    for jar in "$1"/classes.jar "$1"/libs/*.jar; do
        # exit code 11: the jar holds nothing but its manifest
        [ ! -f "$jar" ] || unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$2" || [ $? -eq 11 ]
    done
}

for file in "$target"/test-aars/*.aar; do
    unzip -q -o "$file" classes.jar -d "${file%.aar}"
    extract_classes "${file%.aar}" "$target/test-classes"
done

for file in "$target"/aars/*.aar; do
    dir=${file%.aar}
    [ -d "$dir" ] && [ "$dir" -nt "$file" ] && continue
    rm -rf "$dir"
    unzip -q -o "$file" 'classes.jar' 'libs/*.jar' 'AndroidManifest.xml' 'res/*' -d "$dir" 2>/dev/null || [ -f "$dir/AndroidManifest.xml" ]
    extract_classes "$dir" "$target/classes"
    # Debian's framework-res is Android 10's: resources for later versions name what it lacks
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} + 2>/dev/null || true
    # aapt2's short form of an id, which this aapt reads only in its long form, and an attribute of
    # Android 12 that its framework-res lacks
    find "$dir" -path '*/res/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
        -e 's|<attr name="android:lStar"/>||g' {} +
    touch "$dir"
done

res_dirs=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aars/*/; do
    [ -d "$aar/res" ] && res_dirs+=(-S "$aar/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages+=("$package")
done

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res_dirs[@]}" \
    -J "$out" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$target/resources.apk"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.dousha.cat
PROPS
