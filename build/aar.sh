#!/usr/bin/env bash
# Unpacks the AARs copied to $1/aars: classes onto the class path (androidx.test ones, which
# Robolectric brings, onto the test class path), res handed to aapt, which makes R and resources.ap_.
set -euo pipefail
out=$1; framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/classes" "$out/test-classes" "$out/aar" "$out/generated-sources/r"
res_args=(); packages=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir="$out/aar/$name"
  if [ ! -d "$dir" ]; then mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; fi
  case "$name" in androidx.test.*) dest="$out/test-classes" ;; *) dest="$out/classes" ;; esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dest"
  case "$name" in androidx.*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" -A "$root/src/main/assets" \
  "${res_args[@]}" ${extra:+--extra-packages "$extra"} -I "$framework" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
