#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R and the resource package (target/app.ap_)
# with Debian's aapt2, against Debian's framework-res.apk.
set -euo pipefail
cd "$(dirname "$0")"
t=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/aar $t/res $t/classes $t/generated-sources/r
libs=() packages=()
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $t/classes -x 'META-INF/*'
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o $t/res/$name.zip
    fi
  fi
  [ -f $t/res/$name.zip ] && libs+=(-R $t/res/$name.zip)
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
aapt2 compile --dir src/main/res -o $t/res/app.zip
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o $t/app.ap_ -I $framework --manifest src/main/AndroidManifest.xml \
  --java $t/generated-sources/r --auto-add-overlay --extra-packages "$extra" \
  "${libs[@]}" -R $t/res/app.zip
