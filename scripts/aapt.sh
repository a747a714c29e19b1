#!/usr/bin/env bash
# Puts the classes of every AAR in target/aars.txt into target/classes and makes R for the app
# and each library with Debian's aapt (v1). Skipped when nothing changed since the last run.
set -euo pipefail
out=target
stamp=$out/resources.ap_
if [ -f "$stamp" ] && cmp -s $out/aars.txt $out/aars.done &&
   [ -z "$(find src/main/res src/main/AndroidManifest.xml -newer "$stamp")" ]; then
  exit 0
fi
mkdir -p $out/classes $out/aar $out/generated-sources/r
res=(-S src/main/res)
pkgs=()
for aar in $(tr ':' ' ' < $out/aars.txt); do
  dir=$out/aar/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $out/classes
  if [ -d "$dir/res" ]; then
    # aapt v1 takes no <id name="x"/> in values files
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf $out/generated-sources/r/*
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  ${extra:+--extra-packages "$extra"} -J $out/generated-sources/r -F "$stamp"
cp $out/aars.txt $out/aars.done
