#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path, and runs Debian's aapt
# over the app's resources and theirs: R for the app and every library with resources, and the
# resource package that Robolectric reads. Called by the pom (antrun) as: android-resources.sh TARGET
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
aars=$target/aar
rm -rf "$aars" && mkdir -p "$aars" "$target/classes" "$target/test-classes"

unpack() { # unpack AAR-FOLDER CLASSES-FOLDER
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$aars/$(basename "$aar" .aar)
        mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
    done
}
unpack "$target/aar-libs" "$target/classes"
unpack "$target/aar-test" "$target/test-classes"

# Old aapt rejects a few things that newer AARs hold: rewrite them in the unpacked copies.
for dir in "$aars"/*/res; do
    [ -d "$dir" ] || continue
    rm -rf "$dir"/*-v31
    find "$dir" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
    find "$dir" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
done

args=(-S "$base/src/main/res")
packages=()
for dir in "$aars"/*; do
    if [ -d "$dir/res" ]; then args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
if [ -d "$base/src/main/assets" ]; then args+=(-A "$base/src/main/assets"); fi
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${args[@]}" \
    -I "$framework" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

# Robolectric finds the manifest and the resource package through this file.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.protheme.launcher.winx2.launcher
PROPS
