#!/usr/bin/env bash
# Puts the Android libraries on the class path and links the resources (Maven's generate-sources).
#   1. Each AAR in <target>/deps is unpacked once; its classes.jar goes into <target>/libclasses,
#      which is copied into <target>/classes.
#      SmartRefreshLayout's classes are jetified (build/Jetify.java).
#   2. aapt links src/main/res and the libraries' res/ against Debian's framework-res.apk. It writes
#      R.java for this app, for com.zenrodor.motorcycle (the wxapi package) and for each library
#      package, and the resource package <target>/resources.ap_ (with the assets) that Robolectric
#      loads.
#   3. com/android/tools/test_config.properties tells Robolectric where the manifest, the resource
#      package and the assets are.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=${1:-$root/target}
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/aar" "$target/classes" "$target/libclasses" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=(-S "$root/src/main/res")
packages=com.zenrodor.motorcycle
for aar in "$target"/deps/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      unzip -q -o "$dir/classes.jar" -d "$target/libclasses"
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages=$packages:$pkg
  fi
done

# SmartRefreshLayout 2.0.5 was compiled against the support library: rename as Jetifier does.
asm=$(ls "$target"/deps/asm-[0-9]*.jar | head -n 1)
asm_commons=$(ls "$target"/deps/asm-commons-*.jar | head -n 1)
java -cp "$asm:$asm_commons" "$root/build/Jetify.java" "$target/libclasses/com/scwang"
cp -r "$target/libclasses/." "$target/classes/"

aapt package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" \
  -M "$root/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$framework" \
  --extra-packages "$packages" \
  -A "$root/src/main/assets" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.dalvalia.motorcycle
EOF
