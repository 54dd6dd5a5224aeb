#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AAR dependencies that Maven leaves
# off the class path, then links the app's resources with every AAR's res/ using Debian's aapt.
# Writes R.java for the app, io.melsavel.sdk and each library package, and the resource APK that
# Robolectric reads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$target/aar" "$target/generated-sources/r" "$target/aapt"
mkdir -p "$target/aar" "$target/generated-sources/r" "$target/aapt" "$target/classes" "$target/test-classes"

res=()
packages=(io.melsavel.sdk)
n=0
unpack() { # $1: file with a path-separated list of AARs, $2: where their classes go
    for aar in $(tr ':' ' ' < "$1"); do
        n=$((n + 1))
        dir="$target/aar/$n"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ ! -f "$jar" ] || unzip -qo "$jar" -d "$2"
        done
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    done
}
unpack "$target/aars-main.txt" "$target/classes"
unpack "$target/aars-test.txt" "$target/test-classes"

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/aapt/resources.ap_"
