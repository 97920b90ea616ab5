#!/bin/sh
# Unpacks the Android libraries (AARs) that Maven copied to $1/aars: their classes go to $1/classes,
# their resources are built with the app's by Debian's aapt into R classes ($2) and $1/android/resources.ap_.
set -e
target=$1
mkdir -p "$target/classes" "$target/android/assets" "$2"
for aar in "$target"/aar-test/*.aar; do
    unzip -qo "$aar" classes.jar -d "${aar%.aar}"
done
res=""
packages=""
for aar in "$target"/aars/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$target/classes"
    fi
    if [ -d "$dir/res" ]; then
        res="$res -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 34 \
    -M src/main/AndroidManifest.xml -S src/main/res $res -A "$target/android/assets" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
    -J "$2" -F "$target/android/resources.ap_"
