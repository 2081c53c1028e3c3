#!/usr/bin/env python3
"""Stand-in for the Dopam server (not reachable here): serves the app's DNS list, the video
stream from dopam_items.json and stores uploaded event logs in applogs.jsonl.
Usage: dopam_server.py [port] [data dir]"""
import json, os, sys, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8650
HERE = os.path.dirname(os.path.abspath(__file__))
DATA = sys.argv[2] if len(sys.argv) > 2 else HERE
LOGS = os.path.join(DATA, "applogs.jsonl")


class Handler(BaseHTTPRequestHandler):
    def answer(self, body, status=200):
        data = json.dumps(body, ensure_ascii=False).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path == "/get_dns_v1":
            host = (self.headers.get("Host") or "localhost").rsplit(":", 1)[0]
            return self.answer({"data": [{"ip": host, "port": self.server.server_port}]})
        if url.path == "/stream_app":
            with open(os.path.join(HERE, "dopam_items.json"), encoding="utf-8") as f:
                items = json.load(f)
            now = int(time.time())
            since = int(q.get("min_behot_time") or 0)
            found = []
            for item in items:
                if item["category"] != q.get("content_category") or item["channel"] != q.get("content_channel"):
                    continue
                # Every shipped item counts as hot now.
                if now >= since:
                    found.append({k: item[k] for k in ("id", "title", "url", "cover_url", "play_count")} | {"behot_time": now})
            found = found[:int(q.get("count") or 24)]
            return self.answer({"message": None if found else "no more content", "data": found})
        self.answer({"message": "not found"}, 404)

    def do_POST(self):
        if urlparse(self.path).path != "/applogs_v2":
            return self.answer({"message": "not found"}, 404)
        body = json.loads(self.rfile.read(int(self.headers.get("Content-Length") or 0)) or b"{}")
        logs = body.get("logs") or []
        with open(LOGS, "a", encoding="utf-8") as f:
            for log in logs:
                f.write(json.dumps(log, ensure_ascii=False) + "\n")
        self.answer({"message": "ok", "count": len(logs)})

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    print(f"dopam stand-in on port {PORT}", flush=True)
    ThreadingHTTPServer(("localhost", PORT), Handler).serve_forever()
