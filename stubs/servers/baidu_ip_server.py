#!/usr/bin/env python3
"""Stand-in for Baidu's IP location service (not reachable here): checks the sn signature of
GET /location/ip?ak=&sn= for the ak and sk it was started with and answers a location from
locations.json by the caller's address.
Usage: baidu_ip_server.py port ak sk"""
import hashlib, json, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs, quote_plus

PORT, AK, SK = int(sys.argv[1]), sys.argv[2], sys.argv[3]
HERE = os.path.dirname(os.path.abspath(__file__))


def encode(s):
    # As java.net.URLEncoder: '*' stays, '~' is escaped.
    return quote_plus(s, safe="*").replace("~", "%7E")


def sign(ak):
    return hashlib.md5(encode(f"/location/ip?ak={encode(ak)}{SK}").encode()).hexdigest()


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path != "/location/ip":
            body = {"status": 404, "message": "not found"}
        elif q.get("ak") != AK:
            body = {"status": 200, "message": "APP不存在，AK有误请检查再重试"}
        elif q.get("sn") != sign(AK):
            body = {"status": 211, "message": "APP SN校验失败"}
        else:
            with open(os.path.join(HERE, "locations.json"), encoding="utf-8") as f:
                table = json.load(f)
            ip = self.client_address[0]
            loc = next((l for l in table if ip.startswith(l["ip_prefix"])), table[-1])
            d = loc["address_detail"]
            body = {"address": f"CN|{d['province']}|{d['city']}|None|None|0|0", "status": 0,
                    "content": {"address": d["province"] + d["city"], "address_detail": d, "point": loc["point"]}}
        data = json.dumps(body, ensure_ascii=False).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    print(f"baidu ip location stand-in on port {PORT}", flush=True)
    ThreadingHTTPServer(("localhost", PORT), Handler).serve_forever()
