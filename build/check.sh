#!/usr/bin/env bash
# Quick compile check for development, without Maven and without touching target/classes.
# Links res/ with aapt and compiles src/main/java, stubs/java and stubs/server/java into a private
# temporary folder, then prints javac's errors, only for the files under the given path prefixes
# when some are given, and a count per file.
#   build/check.sh                      all errors
#   build/check.sh src/main/java/com/dalvalia/motorcycle/mode stubs/java
# Needs `mvn -q generate-sources` to have run once (target/deps and target/libclasses).
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"
target=$root/target
[ -d "$target/libclasses" ] || mvn -q -B generate-sources >/dev/null
tmp=$(mktemp -d /tmp/check.XXXXXX)
trap 'rm -rf "$tmp"' EXIT
mkdir -p "$tmp/r" "$tmp/classes"

res_args=(-S "$root/src/main/res")
packages=com.zenrodor.motorcycle
for dir in "$target"/aar/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  fi
done
if ! aapt package -f -m --auto-add-overlay -J "$tmp/r" -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" >"$tmp/aapt.log" 2>&1; then
  echo "aapt failed:"; grep -v '^\s*$' "$tmp/aapt.log" | head -50; exit 1
fi

android_all=$HOME/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar
cp="$target/libclasses:$android_all"
for jar in "$target"/deps/*.jar; do cp="$cp:$jar"; done
# the files that pom.xml leaves out of the build stay out here too
excluded=$(sed -n 's|.*<exclude>\(.*\)</exclude>.*|src/main/java/\1|p' pom.xml)
find src/main/java stubs/java stubs/server/java "$tmp/r" -name '*.java' 2>/dev/null | grep -vxF "$excluded" > "$tmp/sources"
javac -nowarn -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 100000 -d "$tmp/classes" -cp "$cp" @"$tmp/sources" \
  > "$tmp/javac.log" 2>&1
status=$?
if [ $# -gt 0 ]; then
  pattern=$(printf '%s|' "$@"); pattern="^(${pattern%|})"
  awk -v pat="$pattern" -v root="$root/" '
    /^[^ ].*\.java:[0-9]+: error:/ { f=$0; sub(root, "", f); keep = (f ~ pat) }
    /^[0-9]+ errors?$/ { next }
    keep { line=$0; sub(root, "", line); print line }' "$tmp/javac.log"
else
  sed "s|$root/||" "$tmp/javac.log"
fi
echo "---- errors per file (all files) ----"
grep -oE '^[^ ]+\.java:[0-9]+: error' "$tmp/javac.log" | sed "s|$root/||; s|:[0-9]*: error||" | sort | uniq -c | sort -rn | head -40
echo "javac exit: $status"
