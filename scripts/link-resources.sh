#!/usr/bin/env bash
# Run by the Maven build (generate-sources), from the project's root. Puts the unpacked AARs'
# classes on the class paths, links the app's res/ with the AARs' res/ through Debian's aapt,
# writes the libraries' R classes and the resource table that Robolectric reads.
set -euo pipefail
out=target
framework=/usr/share/android-framework-res/framework-res.apk

unpack_classes() { # $1: folder of AARs, $2: classes folder
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        rm -rf "${aar%.aar}" && unzip -qo "$aar" -d "${aar%.aar}"
    done
    for jar in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    return 0
}
unpack_classes $out/aar/main $out/classes
unpack_classes $out/aar/test $out/test-classes

# Debian's aapt reads neither <id name="x"/> nor the framework attribute lStar.
sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g' -e '/<attr name="android:lStar"\/>/d' \
    $out/aar/main/*/res/values/values.xml

res=(-S src/main/res)
packages=()
for aar in $out/aar/main/*/; do
    [ -d "$aar/res" ] && res+=(-S "$aar/res")
    # An AAR whose classes use R has an R.txt that lists the ids.
    [ -s "$aar/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
rm -rf $out/generated-sources/r && mkdir -p $out/generated-sources/r $out/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I $framework \
    -J $out/generated-sources/r --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
    -F $out/resources.apk
# The first commit's own R classes stand for these two.
rm $out/generated-sources/r/com/example/R.java $out/generated-sources/r/androidx/viewpager/R.java

mkdir -p $out/test-classes/com/android/tools
cat > $out/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$out/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$out/assets
android_custom_package=com.example
PROPS
