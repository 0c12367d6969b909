#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies' classes onto the class
# path (Maven puts no AAR there) and has Debian's aapt make R and the resources apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

read_list() { local list=""; IFS=: read -r -a list < "$1" || true; printf '%s\n' "${list[@]}"; }
mapfile -t MAIN < <(read_list "$T/aar-main.txt")
mapfile -t ALL < <(read_list "$T/aar-test.txt")

unpack() { # aar, folder, classes destination
    mkdir -p "$2"
    unzip -q -o "$1" -d "$2"
    if [ -f "$2/classes.jar" ]; then unzip -q -o "$2/classes.jar" -d "$3"; fi
    for jar in "$2"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$3"; done
    return 0
}

RES_ARGS=() PKGS="com.brimetor.common:com.brimetor.main:com.brimetor.video"
n=0
for aar in "${ALL[@]}"; do
    [ -n "$aar" ] || continue
    n=$((n + 1)); dir="$T/aar/$n"
    dest="$T/test-classes"
    for m in "${MAIN[@]}"; do [ "$m" = "$aar" ] && dest="$T/classes"; done
    unpack "$aar" "$dir" "$dest"
    [ "$dest" = "$T/classes" ] || continue
    [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        PKGS="$PKGS:$pkg"
    fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res "${RES_ARGS[@]}" -A src/main/assets -J "$T/generated-sources/r" \
    --extra-packages "$PKGS" -F "$T/resources.ap_"
